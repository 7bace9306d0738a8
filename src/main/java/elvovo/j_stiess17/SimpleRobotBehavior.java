/*
 * Gives a SimpleRobot behavior read access to the robot's state and lets it issue movement, gun,
 * radar and fire commands without touching AdvancedRobot directly. Getters pass straight through
 * to the robot, and commands use the non-blocking set calls. The event getters hand out the
 * robot's own vectors, which SimpleRobot clears after each execute().
 */
package elvovo.j_stiess17;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Vector;

// Verhalten eines SimpleRobot: start() zu Beginn jeder Runde, execute() in jedem Zug.
// Die Befehle blockieren nicht, der Roboter führt sie am Ende des Zuges aus.
public abstract class SimpleRobotBehavior {
  /**
   * Set once in the constructor, and every call below goes through it.
   */
  private SimpleRobot robot;

  public SimpleRobotBehavior(SimpleRobot robot) {
    this.robot = robot;
  }

  public abstract void start();
  public abstract void execute();

  public void setColors(Color body, Color gun, Color radar, Color bullet, Color scan) {
    robot.setColors(body, gun, radar, bullet, scan);
  }
  public long getTime() {
    return robot.getTime();
  }
  public double getX() {
    return robot.getX();
  }
  public double getY() {
    return robot.getY();
  }
  public double getHeading() {
    return robot.getHeading();
  }
  public double getGunHeading() {
    return robot.getGunHeading();
  }
  public double getRadarHeading() {
    return robot.getRadarHeading();
  }
  public double getEnergy() {
    return robot.getEnergy();
  }
  public double getDistanceRemaining() {
    return robot.getDistanceRemaining();
  }
  public double getTurnRemaining() {
    return robot.getTurnRemaining();
  }
  public double getBattleFieldWidth() {
    return robot.getBattleFieldWidth();
  }
  public double getBattleFieldHeight() {
    return robot.getBattleFieldHeight();
  }
  public Graphics2D getGraphics() {
    return robot.getGraphics();
  }

  public void ahead(double distance) {
    // A negative distance moves backward, as with Robocode's setAhead.
    robot.setAhead(distance);
  }
  // Grad, rechts positiv
  public void turn(double grad) {
    robot.setTurnRight(grad);
  }
  public void turnGun(double grad) {
    robot.setTurnGunRight(grad);
  }
  public void turnRadar(double grad) {
    robot.setTurnRadarRight(grad);
  }
  // null, wenn keine Kugel den Lauf verlassen hat
  public Bullet fireBullet(double power) {
    robocode.Bullet bullet = robot.setFireBullet(power);
    // The wrapper compares by the underlying Robocode bullet, so a later hit event's bullet
    // matches this returned one.
    return bullet == null ? null : new Bullet(bullet);
  }

  // die Ereignisse dieses Zuges
  public Vector<ScannedRobotEvent> getScannedRobotEvents() {
    // Returns the live vector, not a copy, so a kept reference is emptied once this turn ends.
    return robot.scannedRobotEvents;
  }
  public Vector<HitByBulletEvent> getHitByBulletEvents() {
    return robot.hitByBulletEvents;
  }
  public Vector<BulletHitEvent> getBulletHitEvents() {
    return robot.bulletHitEvents;
  }
}

package elvovo.j_stiess17;

import java.util.Vector;

import robocode.AdvancedRobot;

// Der Roboter, den Robocode lädt: er übergibt jeden Zug an sein behavior
public class SimpleRobot extends AdvancedRobot {
  /**
   * Must be set before run(), because run() calls start() on it at once.
   */
  protected SimpleRobotBehavior behavior;

  // die Ereignisse eines Zuges, eingepackt; das Verhalten sieht jedes in genau einem Zug
  final Vector<ScannedRobotEvent> scannedRobotEvents = new Vector<ScannedRobotEvent>();
  final Vector<HitByBulletEvent> hitByBulletEvents = new Vector<HitByBulletEvent>();
  final Vector<BulletHitEvent> bulletHitEvents = new Vector<BulletHitEvent>();

  public void run() {
    // Kanone und Radar drehen unabhängig vom Körper
    setAdjustGunForRobotTurn(true);
    setAdjustRadarForRobotTurn(true);
    setAdjustRadarForGunTurn(true);
    behavior.start();
    while (true) {
      behavior.execute();
      // The lists are cleared after the behavior has read them and before execute(). Events
      // delivered during execute() therefore wait for the next turn. Clearing later would drop
      // them.
      scannedRobotEvents.clear();
      hitByBulletEvents.clear();
      bulletHitEvents.clear();
      // Ends the turn and runs the on... handlers, which fill the lists again.
      execute();
    }
  }

  public void onScannedRobot(robocode.ScannedRobotEvent e) {
    scannedRobotEvents.add(new ScannedRobotEvent(e));
  }
  public void onHitByBullet(robocode.HitByBulletEvent e) {
    hitByBulletEvents.add(new HitByBulletEvent(e));
  }
  public void onBulletHit(robocode.BulletHitEvent e) {
    bulletHitEvents.add(new BulletHitEvent(e));
  }
}

/*
 * Wraps a Robocode scan event. Enemy and the three aiming methods read distance, bearing, heading
 * and velocity from it to place and predict the scanned robot.
 */
package elvovo.j_stiess17;

final class ScannedRobotEvent {
  private robocode.ScannedRobotEvent ev;

  ScannedRobotEvent(robocode.ScannedRobotEvent ev) {
    this.ev = ev;
  }

  public double getBearing() {
    return ev.getBearing();
  }
  public double getDistance() {
    return ev.getDistance();
  }
  public double getEnergy() {
    return ev.getEnergy();
  }
  public double getHeading() {
    return ev.getHeading();
  }
  public String getName() {
    return ev.getName();
  }
  public double getVelocity() {
    return ev.getVelocity();
  }
}

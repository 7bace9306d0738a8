/*
 * Wraps a Robocode robot-collision event, forwarding the bearing, the other robot's energy and
 * name, and whether our robot caused the collision.
 */
package elvovo.j_stiess17;

final class HitRobotEvent {
  private robocode.HitRobotEvent ev;

  HitRobotEvent(robocode.HitRobotEvent ev) {
    this.ev = ev;
  }

  public double getBearing() {
    return ev.getBearing();
  }
  public double getEnergy() {
    return ev.getEnergy();
  }
  public String getName() {
    return ev.getName();
  }
  public boolean isMyFault() {
    return ev.isMyFault();
  }
}

/*
 * Wraps a Robocode wall-collision event and exposes only the bearing to the wall.
 */
package elvovo.j_stiess17;

final class HitWallEvent {
  private robocode.HitWallEvent ev;

  HitWallEvent(robocode.HitWallEvent ev) {
    this.ev = ev;
  }

  public double getBearing() {
    return ev.getBearing();
  }
}

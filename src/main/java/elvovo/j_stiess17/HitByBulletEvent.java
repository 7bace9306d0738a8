/*
 * Wraps a Robocode hit-by-bullet event. The behaviour reads its bullet power to charge damage to
 * the active dodge tactic, and every getter forwards to the wrapped event.
 */
package elvovo.j_stiess17;

final class HitByBulletEvent {
  private robocode.HitByBulletEvent ev;

  HitByBulletEvent(robocode.HitByBulletEvent ev) {
    this.ev = ev;
  }

  public double getBearing() {
    return ev.getBearing();
  }
  public Bullet getBullet() {
    return new Bullet(ev.getBullet());
  }
  public double getHeading() {
    return ev.getHeading();
  }
  public String getName() {
    return ev.getName();
  }
  public double getPower() {
    return ev.getPower();
  }
  public double getVelocity() {
    return ev.getVelocity();
  }
}

/*
 * Wraps a Robocode event for one of our bullets hitting a robot, and passes on the bullet, the
 * victim's name and its energy.
 */
package elvovo.j_stiess17;

final class BulletHitEvent {
  private robocode.BulletHitEvent ev;

  BulletHitEvent(robocode.BulletHitEvent ev) {
    this.ev = ev;
  }

  public Bullet getBullet() {
    return new Bullet(ev.getBullet());
  }
  public double getEnergy() {
    return ev.getEnergy();
  }
  public String getName() {
    return ev.getName();
  }
}

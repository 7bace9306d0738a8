/*
 * Wraps a Robocode event for two bullets colliding, and returns each bullet as a new Bullet
 * wrapper on every call.
 */
package elvovo.j_stiess17;

final class BulletHitBulletEvent {
  private robocode.BulletHitBulletEvent ev;

  BulletHitBulletEvent(robocode.BulletHitBulletEvent ev) {
    this.ev = ev;
  }

  public Bullet getBullet() {
    return new Bullet(ev.getBullet());
  }
  public Bullet getHitBullet() {
    return new Bullet(ev.getHitBullet());
  }
}

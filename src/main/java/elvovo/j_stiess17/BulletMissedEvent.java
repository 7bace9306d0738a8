/*
 * Wraps a Robocode missed-bullet event and returns the bullet as a new Bullet wrapper.
 */
package elvovo.j_stiess17;

final class BulletMissedEvent {
  private robocode.BulletMissedEvent ev;

  BulletMissedEvent(robocode.BulletMissedEvent ev) {
    this.ev = ev;
  }

  public Bullet getBullet() {
    return new Bullet(ev.getBullet());
  }
}

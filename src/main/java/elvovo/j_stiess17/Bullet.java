package elvovo.j_stiess17;

final class Bullet {
  /**
   * Holds the robocode bullet. Equality and hash follow only this wrapped object.
   */
  private robocode.Bullet bullet;

  Bullet(robocode.Bullet bullet) {
    this.bullet = bullet;
  }

  // zwei Hüllen derselben Kugel sind gleich: so findet ein Treffer die Zielmethode, die geschossen hat
  public boolean equals(Object o) {
    return o instanceof Bullet && bullet.equals(((Bullet) o).bullet);
  }
  /**
   * Must agree with equals, so it takes the wrapped bullet's hash.
   */
  public int hashCode() {
    return bullet.hashCode();
  }
}

package elvovo.j_stiess17;

import static org.junit.Assert.*;

import java.util.HashMap;

import org.junit.Test;

// Die Regeln, auf denen Maschins Aufgaben ruhen
public class RegelnTest {

  @Test
  public void winkelInGrad() {
    assertEquals(1, Utils.sin(90), 1e-9);
    assertEquals(-1, Utils.cos(180), 1e-9);
    // atan2(dx, dy): 0 ist Norden, im Uhrzeigersinn
    assertEquals(0, Utils.atan2(0, 1), 1e-9);
    assertEquals(90, Utils.atan2(1, 0), 1e-9);
    assertEquals(-90, Utils.atan2(-1, 0), 1e-9);
    assertEquals(-170, Utils.normalRelativeAngle(190), 1e-9);
    assertEquals(180, Utils.normalRelativeAngle(-180), 1e-9);
    assertEquals(10, Utils.normalRelativeAngle(730), 1e-9);
    assertEquals(270, Utils.normalAbsoluteAngle(-90), 1e-9);
    assertEquals(0, Utils.normalAbsoluteAngle(360), 1e-9);
  }

  // ein Treffer bringt eine andere Hülle derselben Kugel: sie gehört zur Zielmethode, die geschossen hat
  @Test
  public void trefferGehoertZurKugel() {
    // The arguments are heading, x, y, power, owner, victim, active and id. Both wrappers share id
    // 7 but differ in position, victim and state.
    Bullet geschossen = new Bullet(new robocode.Bullet(90, 100, 100, 3, "Maschin", null, true, 7));
    Bullet getroffen = new Bullet(new robocode.Bullet(90, 300, 100, 3, "Maschin", "Crazy", false, 7));
    assertEquals(geschossen, getroffen);
    assertEquals(geschossen.hashCode(), getroffen.hashCode());
    // Only the id differs, and that is enough to make them unequal.
    assertNotEquals(geschossen, new Bullet(new robocode.Bullet(90, 100, 100, 3, "Maschin", null, true, 8)));
  }

  // ein Roboter außerhalb des Kampfes, auf 800x600 gestellt
  static class Stellung extends SimpleRobot {
    long zeit;
    double x, y, heading;

    public long getTime() {
      return zeit;
    }
    public double getX() {
      return x;
    }
    public double getY() {
      return y;
    }
    public double getHeading() {
      return heading;
    }
    public double getBattleFieldWidth() {
      return 800;
    }
    public double getBattleFieldHeight() {
      return 600;
    }
  }

  // an jeder Wand kehrt Maschin um, wenn er auf sie zufährt, rückwärts wie vorwärts, und sonst nicht
  @Test
  public void wendenAnDenWaenden() {
    Stellung stellung = new Stellung();
    ObjectifiedBehavior b = new ObjectifiedBehavior(stellung);
    // For example, {30, 300, 200, 1, -1} drives west into the wall and turns back. {770, 300, 350,
    // -1, 1} drives backwards, so it really moves at 170 toward the east wall.
    double[][] faelle = { // x, y, heading, direction, danach
        {30, 300, 200, 1, -1}, {30, 300, 20, 1, 1}, {770, 300, 170, 1, -1}, {770, 300, 350, -1, 1}, {770, 300, 200, 1, 1},
        {400, 30, 120, 1, -1}, {400, 30, 0, 1, 1}, {400, 570, 350, 1, -1}, {400, 570, 180, 1, 1}};
    for (double[] f : faelle) {
      stellung.x = f[0];
      stellung.y = f[1];
      stellung.heading = f[2];
      b.direction = (int) f[3];
      b.wallHandler();
      assertEquals(f[4], b.direction, 0);
    }
  }

  static HashMap<String, Double> werte(double ticks, double damage) {
    HashMap<String, Double> w = new HashMap<String, Double>();
    w.put("ticks", ticks);
    w.put("damage", damage);
    return w;
  }

  // der Richtungswechsel kommt zur frühesten erwarteten Ankunft; alle 150 Züge gilt die Taktik mit weniger Schaden je Zug
  @Test
  public void ausweichregeln() {
    Stellung stellung = new Stellung();
    ObjectifiedBehavior b = new ObjectifiedBehavior(stellung);
    stellung.zeit = 100;
    // 100 + 30 and 100 + 20: the earlier arrival at 120 counts.
    b.setDelay(30);
    b.setDelay(20);
    stellung.zeit = 119;
    assertFalse(b.checkDelay());
    stellung.zeit = 120;
    assertTrue(b.checkDelay());
    // It fires only once for each delay.
    assertFalse(b.checkDelay());

    // Damage per turn is 30 / 100 = 0.3 against 40 / 200 = 0.2, so the tactic without a direction
    // change wins.
    ObjectifiedBehavior.ausweichTaktiken.put(taktik.richtungswechsel, werte(100, 30));
    ObjectifiedBehavior.ausweichTaktiken.put(taktik.keinRichtungswechsel, werte(200, 40));
    stellung.zeit = 300;
    b.setTaktik();
    assertEquals(taktik.keinRichtungswechsel, ObjectifiedBehavior.momentanTaktik);
    ObjectifiedBehavior.ausweichTaktiken.put(taktik.keinRichtungswechsel, werte(200, 80));
    // It is now 0.4, but only one turn has passed, so the choice stays.
    stellung.zeit = 301;
    b.setTaktik();
    assertEquals(taktik.keinRichtungswechsel, ObjectifiedBehavior.momentanTaktik);
    // 300 + 150: the choice is made again, and 0.3 now beats 0.4.
    stellung.zeit = 450;
    b.setTaktik();
    assertEquals(taktik.richtungswechsel, ObjectifiedBehavior.momentanTaktik);
  }
}

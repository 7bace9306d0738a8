package elvovo.j_stiess17;

import static org.junit.Assert.*;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.RobotSetup;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.BulletState;
import robocode.control.snapshot.IBulletSnapshot;
import robocode.control.snapshot.IRobotSnapshot;
import robocode.control.snapshot.ITurnSnapshot;
import robocode.control.snapshot.RobotState;

// Maschin in echten Kämpfen, aus demselben Roboterordner wie der Start in der README
public class MaschinTest {
  static RobocodeEngine engine;

  @BeforeClass
  public static void starten() {
    // The robocode.dir system property must be set, or new File throws a NullPointerException.
    engine = new RobocodeEngine(new File(System.getProperty("robocode.dir")));
  }
  @AfterClass
  public static void beenden() {
    engine.close();
  }

  // Ein Kampf gegen einen Beispielroboter: Maschin hat Index 0, der Gegner 1
  static class Kampf extends BattleAdaptor {
    /**
     * Turns of all rounds in order. Every helper filters them again.
     */
    final List<ITurnSnapshot> zuege = new ArrayList<ITurnSnapshot>();
    BattleResults[] ergebnisse;

    public void onTurnEnded(TurnEndedEvent e) {
      zuege.add(e.getTurnSnapshot());
    }
    public void onBattleCompleted(BattleCompletedEvent e) {
      ergebnisse = e.getIndexedResults();
    }
    // Zahl aus Maschins Statusbericht zu Beginn der Runde
    double bericht(int runde, String zeile) {
      StringBuilder ausgabe = new StringBuilder();
      for (ITurnSnapshot t : zuege) {
        // Only robot 0's output is kept, joined over all turns of that round.
        if (t.getRound() == runde) ausgabe.append(t.getRobots()[0].getOutputStreamSnapshot());
      }
      // Matches the name, then anything up to a colon, and captures the first number after it.
      // "Hit count: 4" gives 4. The first match in the round wins.
      Matcher m = Pattern.compile(zeile + "[^:]*:[^-0-9\\n]*(-?[0-9.]+)").matcher(ausgabe);
      assertTrue(zeile + " fehlt in Runde " + runde, m.find());
      return Double.parseDouble(m.group(1));
    }
    // verschiedene Kugeln des Roboters vor der Runde, die in den Zustand kamen (null: alle)
    int kugeln(int besitzer, BulletState zustand, int vorRunde) {
      Set<Integer> ids = new HashSet<Integer>();
      for (ITurnSnapshot t : zuege) {
        for (IBulletSnapshot b : t.getBullets()) {
          // A bullet shows up in many snapshots, so the set counts each id once. Only rounds
          // before vorRunde are counted.
          if (t.getRound() < vorRunde && b.getOwnerIndex() == besitzer && (zustand == null || b.getState() == zustand)) ids.add(b.getBulletId());
        }
      }
      return ids.size();
    }
    // die Züge, in denen der Gegner noch kämpft
    List<ITurnSnapshot> gefecht() {
      List<ITurnSnapshot> l = new ArrayList<ITurnSnapshot>();
      for (ITurnSnapshot t : zuege) {
        // Turns after the opponent is destroyed or disabled are left out.
        if (t.getRobots()[1].getEnergy() > 0) l.add(t);
      }
      return l;
    }
  }

  static Kampf kampf(String gegner, int runden, int breite, int hoehe, RobotSetup... aufstellung) {
    Kampf k = new Kampf();
    engine.addBattleListener(k);
    // 450 is the inactivity time, 0.1 the gun cooling rate, 100 the sentry border and false keeps
    // enemy names shown. A null setup lets robocode place the robots. true waits for the end, so
    // every turn is collected before the listener is removed.
    engine.runBattle(new BattleSpecification(new BattlefieldSpecification(breite, hoehe), runden, 450, 0.1, 100, false,
        engine.getLocalRepository("elvovo.j_stiess17.Maschin*," + gegner), aufstellung.length == 0 ? null : aufstellung), true);
    engine.removeBattleListener(k);
    return k;
  }

  /**
   * Centre distance between Maschin and the opponent in this turn.
   */
  static double abstand(ITurnSnapshot t) {
    IRobotSnapshot m = t.getRobots()[0], g = t.getRobots()[1];
    return Math.hypot(g.getX() - m.getX(), g.getY() - m.getY());
  }

  // Job 1: Farben und Statusbericht in jeder Runde, die Zählung läuft über die Runden weiter
  @Test
  public void rundenstart() {
    Kampf k = kampf("sample.SittingDuck", 2, 800, 600);
    for (ITurnSnapshot t : k.zuege) {
      IRobotSnapshot m = t.getRobots()[0];
      assertEquals(Color.black.getRGB(), m.getBodyColor());
      assertEquals(Color.green.getRGB(), m.getGunColor());
      assertEquals(Color.blue.getRGB(), m.getRadarColor());
      assertEquals(Color.red.getRGB(), m.getScanColor());
      for (IBulletSnapshot b : t.getBullets()) {
        if (b.getOwnerIndex() == 0) assertEquals(Color.white.getRGB(), b.getColor());
      }
    }
    // The count is still 0 when round 0 starts.
    assertEquals(0, k.bericht(0, "Hit"), 0);
    // jeder Treffer wird genau einmal gezählt: das Ereignis gilt in genau einem Zug
    assertTrue(k.kugeln(0, BulletState.HIT_VICTIM, 1) > 0);
    // The report at the start of round 1 has to equal the hits of round 0, with none counted twice
    // or lost.
    assertEquals(k.kugeln(0, BulletState.HIT_VICTIM, 1), k.bericht(1, "Hit"), 0);
  }

  // Job 2: Radar bleibt auf dem Gegner, Feuerstärke nach Abstand, die treffende Zielmethode schießt
  @Test
  public void zielen() {
    Kampf k = kampf("sample.SittingDuck", 3, 1200, 1200, new RobotSetup(100.0, 100.0, 0.0), new RobotSetup(900.0, 900.0, 0.0));
    int aufDemGegner = 0, schwach = 0;
    Set<Integer> abgefeuert = new HashSet<Integer>();
    List<ITurnSnapshot> gefecht = k.gefecht();
    // Starts at 1 because each new bullet is checked against the distance in the turn before.
    for (int i = 1; i < gefecht.size(); i++) {
      ITurnSnapshot t = gefecht.get(i);
      IRobotSnapshot m = t.getRobots()[0], g = t.getRobots()[1];
      double peilung = Math.atan2(g.getX() - m.getX(), g.getY() - m.getY());
      // The radar counts as on the opponent within 45 degrees of the bearing.
      if (Math.abs(robocode.util.Utils.normalRelativeAngle(m.getRadarHeading() - peilung)) < Math.toRadians(45)) aufDemGegner++;
      for (IBulletSnapshot b : t.getBullets()) {
        if (b.getOwnerIndex() == 0 && abgefeuert.add(b.getBulletId())) {
          // The bullet appears one turn after it is fired, so the distance at firing is the one
          // from the turn before.
          double d = abstand(gefecht.get(i - 1));
          // At 375 this gives 3.5, capped to 3. At 750 it gives 937.5 / 750 + 1 = 2.25.
          assertEquals("Feuerstärke bei Abstand " + d, Math.min(3, 2.5 * 375 / d + 1), b.getPower(), 0.1);
          // Power below 2.5 only happens beyond 625, so this proves the distance rule took effect.
          if (b.getPower() < 2.5) schwach++;
        }
      }
    }
    assertTrue(aufDemGegner > 0.9 * gefecht.size());
    assertTrue(schwach > 0);
    // gegen einen stillen Gegner trifft fast jede Kugel: die beste Zielmethode hat eine hohe Trefferquote
    assertTrue(k.bericht(2, "Current Targeting") > 0.5);
  }

  // Job 3: umkreist den Gegner im Radius 375 und wendet an den Wänden
  @Test
  public void bewegung() {
    // Maschin starts 600 away and has to close in to the circle first.
    Kampf k = kampf("sample.SittingDuck", 1, 1000, 1000, new RobotSetup(500.0, 950.0, 0.0), new RobotSetup(500.0, 350.0, 0.0));
    int imKreis = 0, angekommen = 0, anDerWand = 0;
    for (ITurnSnapshot t : k.gefecht()) {
      double d = abstand(t);
      if (d < 450) angekommen++;
      // Only turns after first arrival count. The band 300 to 450 lies around the radius 375.
      if (angekommen > 0 && d > 300 && d < 450) imKreis++;
      if (t.getRobots()[0].getState() == RobotState.HIT_WALL) anDerWand++;
    }
    assertTrue(angekommen > 50);
    assertTrue(imKreis > 0.9 * angekommen);
    assertEquals(0, anDerWand);
  }

  // Job 4: erkennt die Schüsse des Gegners an seinem Energieverlust und zählt, welche trafen
  @Test
  public void ausweichen() {
    Kampf k = kampf("sample.TrackFire", 3, 800, 600, new RobotSetup(700.0, 300.0, 0.0), new RobotSetup(100.0, 300.0, 90.0));
    double erkannt = k.bericht(2, "Dodged") + k.bericht(2, "not Dodged");
    assertTrue(erkannt > 0);
    // Maschin cannot detect more shots than the opponent fired in rounds 0 and 1.
    assertTrue(erkannt <= k.kugeln(1, null, 2));
    assertEquals(k.kugeln(1, BulletState.HIT_VICTIM, 2), k.bericht(2, "not Dodged"), 0);
  }

  // Job 5: mit eingeschaltetem Malen kämpft Maschin wie sonst und gewinnt
  @Test
  public void malen() {
    // The property is cleared in finally, so later tests run without painting even if the battle
    // fails.
    System.setProperty("PAINTING", "true");
    Kampf k;
    try {
      k = kampf("sample.Crazy", 1, 800, 600, new RobotSetup(200.0, 300.0, 0.0), new RobotSetup(600.0, 300.0, 0.0));
    } finally {
      System.clearProperty("PAINTING");
    }
    for (ITurnSnapshot t : k.gefecht()) {
      assertTrue(t.getRobots()[0].isPaintRobot());
      assertNotEquals(RobotState.DEAD, t.getRobots()[0].getState());
    }
    assertTrue(k.kugeln(0, null, 1) > 0);
    // Maschin has to win the only round.
    assertEquals(1, k.ergebnisse[0].getFirsts());
  }
}

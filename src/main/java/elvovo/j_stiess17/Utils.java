package elvovo.j_stiess17;

// Winkelrechnung in Grad, wie alle Headings und Bearings von Robocode
final class Utils {
  static double sin(double grad) {
    return Math.sin(Math.toRadians(grad));
  }
  static double cos(double grad) {
    return Math.cos(Math.toRadians(grad));
  }
  // atan2(dx, dy): 0 ist Norden, im Uhrzeigersinn
  static double atan2(double x, double y) {
    // The arguments are swapped from the usual order so the result is a compass bearing. For
    // example, (1, 0) gives 90, which is east.
    return Math.toDegrees(Math.atan2(x, y));
  }
  // in (-180, 180]
  static double normalRelativeAngle(double grad) {
    double winkel = normalAbsoluteAngle(grad);
    // For example, 190 stays 190 and is returned as -170, and -180 becomes 180 and stays.
    return winkel > 180 ? winkel - 360 : winkel;
  }
  // in [0, 360)
  static double normalAbsoluteAngle(double grad) {
    return robocode.util.Utils.normalAbsoluteAngleDegrees(grad);
  }
}

/*
 * Robot entry point: the constructor installs an ObjectifiedBehavior bound to this robot.
 */
package elvovo.j_stiess17;

public class Maschin extends SimpleRobot {

  public Maschin() {
   behavior = new ObjectifiedBehavior(this);
  }
}

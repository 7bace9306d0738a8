package elvovo.j_stiess17;

public class Enemy {	//Speicherung der Daten über den zuletzt erspähten Gegner
	double x;
	double y;
	double distance;
	double heading;
	double energy;
	double velocity;
	double bearing;
	double angle;
	
	/**
	 * Bearing is relative to our own heading, so adding it gives the absolute angle; x uses sin
	 * and y uses cos because headings count clockwise from north.
	 */
	public Enemy(ScannedRobotEvent e, ObjectifiedBehavior robot ) {
		   distance=e.getDistance();
		   bearing = e.getBearing();
		   heading=e.getHeading();
		   energy = e.getEnergy();
		   velocity = e.getVelocity();
		   	   // Berechnung der absoluten Koordinaten des Gegners
		   angle = robot.getHeading() + e.getBearing();
		   x = robot.getX() + e.getDistance() * Utils.sin(angle);
	       y = robot.getY() + e.getDistance() * Utils.cos(angle);
	}
}

/*
 * Drives a one-on-one robot by learning which of its own choices work. Each tick, execute() sweeps
 * the radar and charges damage taken to the active dodge tactic. Every 150 ticks it switches to
 * the tactic with the lower damage per tick. On a scan it computes fire power and locks the radar.
 * It then fires with the one aiming method that has the best hit rate, and credits later bullet
 * hits to that method. A drop of 0.1 to 3 in enemy energy counts as an enemy shot, which arms a
 * delayed direction flip and triggers a retreat when the enemy is stronger. Statistics are static,
 * so they outlive each instance and accumulate across rounds.
 */
package elvovo.j_stiess17;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import robocode.Rules;

public class ObjectifiedBehavior extends SimpleRobotBehavior {
	
	
	/**
	 * dodged rises on each detected enemy shot and falls on each hit taken, so fired minus dodged
	 * counts enemy shots that landed.
	 */
	static int hit=0;
	static int dodged=0;
	static int fired=0;
	
	/**
	 * Last scanned opponent; null until the first scan, which gates movement and shot detection.
	 */
	Enemy enemy;
	/**
	 * Enemy energy seen on the previous tick, compared by enemyFired.
	 */
	double exEnergy;
		
	Random rnd = new Random();
	/**
	 * Wall counter: +2 for each tick spent heading into a wall, −1 otherwise; at 6 or more,
	 * escapeWall replaces circling.
	 */
	int spackZaehler=0;
	double EnemyHeat=0;
	
	int modus=0;
	/**
	 * Sign applied to every ahead distance; dodge and wallHandler flip it.
	 */
	int direction=1;
	/**
	 * Orbit radius for circle(), also used to scale firePower.
	 */
	double radius=375;
	int dodgeCooldown=0;
	/**
	 * Absolute tick at which a pending dodge becomes due; 0 means none is pending.
	 */
	int delayTurn=0;
	double angle;
	double slow=1;
	
	public double firePower;
	boolean schießen=true;
	static taktik momentanTaktik=taktik.keinRichtungswechsel;
	/**
	 * True while a retreat move is running; cleared once no distance remains.
	 */
	boolean binAmWegFahren=false;
	int wegFahrenCooldown=-1;
	double enemyvelalt=0;
	double enemyvelneu=0;
	double headingalt=0;
	double bulletPower=3;
	
	/**
	 * Hit points and shot counts start at 1, so each rate starts at 1.0 and never divides by zero.
	 */
	static double fire1points=1;
	static double fire2points=1;
	/**
	 * Bullet fired by method 1 on the current scan, or null.
	 */
	Bullet Taktik1;  
	Bullet Taktik2;
	ArrayList<Bullet> Bulletliste2 = new ArrayList<Bullet>();
	ArrayList<Bullet> Bulletliste1 = new ArrayList<Bullet>();
	static double fire1verschossen=1;
	static double fire2verschossen=1;
	/**
	 * E.g. after 4 credited hits and 9 recorded bullets, the rate is (1+4)/(1+9) = 0.5.
	 */
	public double fire1rate(){
		return fire1points/ fire1verschossen;
	}
	public double fire2rate(){
		return fire2points/ fire2verschossen;
	}
	
	static double fire3points=1;
	Bullet Taktik3;
	ArrayList<Bullet> Bulletliste3 = new ArrayList<Bullet>();
	static double fire3verschossen=1;
	public double fire3rate(){
		return fire3points/ fire3verschossen;
	}
	
	double enemyHit;
	int rammed;
	
	
	/**
	 * Maps each dodge tactic to its "ticks" spent and the "damage" taken while it was active.
	 */
	static HashMap<taktik, HashMap<String,Double>> ausweichTaktiken=new HashMap<>();

	public ObjectifiedBehavior(SimpleRobot robot) {
		super(robot);
   
		
  }

  public void start() {
	setColors(Color.black,Color.green,Color.blue,Color.white,Color.red);
 
	System.out.println("################ S t a t u s #################");
	System.out.println("Hit\t\t\t\t\t: "+Integer.toString(hit));
	System.out.println("Dodged\t\t\t\t: "+Integer.toString(dodged));
	System.out.println("not Dodged\t\t\t: "+Integer.toString(fired-dodged));
	// Skipped while no shot has been detected, which avoids dividing by zero.
	if (fired!=0) enemyHit=(double)(fired-dodged)/fired;
	System.out.println("Current Mode\t\t: "+momentanTaktik+" > " +Double.toString(enemyHit) + " <");
	// Ties go to method 1, then to method 2, so exactly one of these three lines prints; execute
	// uses the same comparisons.
	if (fire2rate()>fire1rate() && fire2rate() >= fire3rate() )System.out.println("Current Targeting\t: Punktuelles Schießen |  > " + Double.toString(fire2rate())+ "<");
	if (fire1rate()>=fire2rate() && fire1rate() >= fire3rate())System.out.println("Current Targeting\t: Antizipierendes Schießen |  > " + Double.toString(fire1rate())+ "<");
	if (fire3rate()>fire1rate() && fire3rate() > fire2rate())System.out.println("Current Targeting\t: AntiTurn Schießen |  > " + Double.toString(fire3rate())+ "<");
	System.out.println("############# S t a t u s e n d ###############");
	
	// Seeded once, with ticks at 1.0 so the ratios in setTaktik never divide by zero.
	if (ausweichTaktiken.isEmpty()){
		HashMap<String,Double> list1=new HashMap<> () ;
		list1.put("ticks",1.0);
		list1.put("damage",0.0);
		HashMap<String,Double> list2=new HashMap<> () ;
		list2.put("ticks",1.0);
		list2.put("damage",0.0);
		ausweichTaktiken.put(taktik.richtungswechsel,list1);
		ausweichTaktiken.put(taktik.keinRichtungswechsel,list2);
	}
	
  }
  
  public void execute() {
	  
	  turnRadar(40);
  
	  dodgeCooldown--;
	  
	  // Adds 1 to the active tactic's ticks and, e.g., 16 to its damage for a power-3 bullet.
	  if (getTime()%30==0 && rnd.nextInt(7)==-1 ){	//erschwere Gegenüber Treffer
		  direction*=-1;
	  }
	  for (HitByBulletEvent b : getHitByBulletEvents()) {	//Erkenne und Bewerte Treffer, maße Effektivitaet der Taktiken
		  // Undoes the dodged count from when this shot was detected.
		  dodged--;	
		  double damage=ausweichTaktiken.get(momentanTaktik).get("damage");
		  damage=damage+Rules.getBulletDamage(b.getPower());
		  if (enemy!=null) paintLine(getX(), getY(), enemy.x, enemy.y,Color.red);
		  ausweichTaktiken.get(momentanTaktik).put("damage",damage);
	  }
	  //ticks setzen
	  double altTick = ausweichTaktiken.get(momentanTaktik).get("ticks");
	  // Counts ticks before setTaktik reads the ratios.
	  ausweichTaktiken.get(momentanTaktik).put("ticks",altTick+1);
	  // The inactive tactic's damage decays by 0.99995 each tick, about 0.9925 over 150 ticks, so
	  // a bad record slowly fades.
	  if (momentanTaktik==taktik.richtungswechsel){		//Kurzer Rekonvaleszenten-Zeitraum
		  double damage=ausweichTaktiken.get(taktik.keinRichtungswechsel).get("damage");
		  damage=damage* 0.99995;
		  ausweichTaktiken.get(taktik.keinRichtungswechsel).put("damage",damage);
	  }
		  else {
		  double damage=ausweichTaktiken.get(taktik.richtungswechsel).get("damage");
		  damage=damage* 0.99995;
		  ausweichTaktiken.get(taktik.richtungswechsel).put("damage",damage);
	  }
	  setTaktik();
	  wallHandler();
	  for (ScannedRobotEvent e : getScannedRobotEvents()) {
		  	// Berechnung der Feuerstärke
		  if(getEnergy()<20){
			  firePower=(2*radius/e.getDistance()+0.6)*(3*getEnergy()/100);	
		  	}
		          else if (e.getDistance()<100) firePower=(200/e.getDistance());
		          else {
		        	  firePower=2.5*radius/e.getDistance()+1;
		        	  }
		   enemy = new Enemy(e,this);
		   // Doubling the offset swings the radar past the enemy, so the next sweep crosses it
		   // again.
		   turnRadar(Utils.normalRelativeAngle(getHeading() + e.getBearing() - getRadarHeading()) * 2);
		   paintOval(enemy.x, enemy.y,125,Color.green);	//Bewachungszone
		   
		   // Cleared so that only this scan's bullet is recorded; a null result from shoot is not
		   // counted as a shot.
		   Taktik1=null;
		   Taktik2=null;
		   Taktik3=null;
		   if (fire2rate()>fire1rate() && fire2rate() >= fire3rate()){
			   Taktik2= fire2(e); 
		   }
		   if (fire1rate()>=fire2rate() && fire1rate()>= fire3rate()){
			   Taktik1= fire1(e);
		   }
		   if (fire3rate()>fire1rate() && fire3rate() > fire2rate()){
			   Taktik3= fire3(e);
		   }
	
		   
		   if (Taktik2!=null){
			   Bulletliste2.add(Taktik2);
			   fire2verschossen+=1;
		   }
		   if (Taktik1!=null){
			   Bulletliste1.add(Taktik1);
			   fire1verschossen+=1;
		   }
		   if (Taktik3!=null){
			   Bulletliste3.add(Taktik3);
			   fire3verschossen+=1;}
	  }
	  
	  //Welche der losgeschickten Kugeln traf?
	  for (BulletHitEvent b : getBulletHitEvents()){ //Die Zielvorrichtung evaluieren
		    
		  // Each hit is compared with every stored bullet of all three methods, crediting the
		  // method whose list holds a match.
		  hit++;
		  for (int i =0; i< Bulletliste2.size();i++){
			  if (b.getBullet().equals(Bulletliste2.get(i))){
				  fire2points+=1;
			  }
		  }
		  for (int i =0; i< Bulletliste1.size();i++){
			  if (b.getBullet().equals(Bulletliste1.get(i))){
				  fire1points+=1;
			  }
		  }
		  for (int i =0; i< Bulletliste3.size();i++){
			  if (b.getBullet().equals(Bulletliste3.get(i))){
				  fire3points+=1;
			  }
		  }
	  }
	  
	  // checkDelay runs first, so a due delay is cleared even while the other tactic is active.
	  if (checkDelay() && momentanTaktik==taktik.richtungswechsel )dodge();
	  
	  // Decays by 0.1 per tick down to 0 after a detected shot sets it to the gun heat.
	  if (EnemyHeat>0){
		  EnemyHeat=Math.max(0, EnemyHeat -0.1);}
	
	 
	  if (enemy!=null){
		  

		 double power = enemyFired();
			  if (power >0){
				  
				  dodged++;
				  fired++;
				  paintLine(getX(), getY(), enemy.x, enemy.y,Color.white);
				  EnemyHeat=Rules.getGunHeat(power);
				  double speed=	Rules.getBulletSpeed(power);
				  // E.g. distance 400 and power 3 give speed 11 and (400−18)/11 ≈ 34.7, truncated
				  // to 34, so the dodge is due 28 ticks later.
				  double flugzeit =(enemy.distance-18)/speed;	  
				  setDelay((int)flugzeit-6);

			  }
		  if (getDistanceRemaining() == 0.0){
			  binAmWegFahren=false;
		  }
		// Every 100 ticks, when the enemy has over 10 more energy and no retreat is running or
		// cooling down, it backs off 77 px and blocks retreats for 300 ticks.
		if (getTime()%100==0 && enemy.energy > getEnergy()+10 && !binAmWegFahren && wegFahrenCooldown<0 ){
			// Reversing, it faces the enemy so that ahead(−77) moves away; going forward, it turns
			// its back so that ahead(77) moves away.
			if (direction==-1){
				turn(Utils.normalRelativeAngle(enemy.bearing));
			}
				else {
					turn(Utils.normalRelativeAngle(enemy.bearing-180));
				}
			ahead(direction*77);
			binAmWegFahren=true;
			wegFahrenCooldown=300;
		}
	  wegFahrenCooldown--;
	  // During a retreat with fewer than 6 wall counts, neither movement is issued.
	  if (spackZaehler < 6 && !binAmWegFahren){ 
		  circle(radius);}
		  else if (spackZaehler>=6) escapeWall();
	   paintOval(enemy.x, enemy.y,(int)radius,Color.green);	
	  }
	  
	  paintOval(getX(), getY(),100,Color.red);
	  
}
  
  
  public void setTaktik(){
	  // E.g. richtungswechsel at 32/400 = 0.08 beats keinRichtungswechsel at 16/100 = 0.16; on a
	  // tie, keinRichtungswechsel is chosen.
	  if (getTime()%150==0){ 
	  double quotient1=ausweichTaktiken.get(taktik.richtungswechsel).get("damage")/ausweichTaktiken.get(taktik.richtungswechsel).get("ticks");
	  double quotient2=ausweichTaktiken.get(taktik.keinRichtungswechsel).get("damage")/ausweichTaktiken.get(taktik.keinRichtungswechsel).get("ticks");
	  if (quotient1<quotient2) momentanTaktik=taktik.richtungswechsel;
		  else momentanTaktik=taktik.keinRichtungswechsel;
  }
  }
  
  public Bullet shoot(){
	  // Returns null instead of firing when schießen is false.
	  if (schießen)return fireBullet(firePower);
	  else return null;
  }
  
  public void setDelay(int delay){
	  // Keeps the earliest deadline: with 120 pending, a delay of 28 at tick 100 gives 128 and is
	  // ignored.
	  if (delayTurn==0 || delay+(int)getTime()<delayTurn){
		  delayTurn=delay+(int)getTime();
		  
	  }
  }
  
  public boolean checkDelay(){
	  // Reports true once when the deadline is reached, then clears it.
	  if (delayTurn<=(int)getTime() && delayTurn!=0){
		  delayTurn=0;
		  return true;
	  }
	  else return false;
  
  }

  // standardbewegungs methode, umkreisung des gegners im gegebenen radius
  public void circle(double radius){
   // Beyond 50 px, it steers perpendicular to the enemy, bent 50° toward it when outside the
   // radius and away from it inside; since travel follows direction, the bend applies either way.
   if (enemy.distance>50){
    angle = getHeading()+enemy.bearing-90;
    if (enemy.distance>radius){
     angle+=50*direction;
    }else{
     angle-=50*direction;
    }
    // Issues a new turn only after most of the previous one has finished.
    if (getTurnRemaining()<20){
     turn(angle-getHeading());
    }
   } else{
    // Within 50 px, it turns its back to the enemy and drives off.
    turn(Utils.normalRelativeAngle(enemy.bearing-180));
    ahead(100);
   }
   
   ahead(30*direction);
  }
  
  //hat der gegner geschossen, eventuell wechsel der richtung
  public void dodge(){
   if (dodgeCooldown<=0){
    direction*=-1;
    // Offsets the steering angle by up to 100° at random.
    angle-=direction*100*rnd.nextDouble();
    dodgeCooldown=0;
   }
  }
  
  
  public void move(){
   if (enemy.distance>125 && enemy.distance<300){
    System.out.println("midway");
    if (getTurnRemaining()<10){
     turn(enemy.bearing+getHeading());
    }
    ahead(10);
   } else if (enemy.distance>=300){
    System.out.println("too far");
    turn(enemy.bearing);
    ahead(20);
   } else if (enemy.distance<125){
    System.out.println("too close");
    turn(-10);
    ahead(-30);
   }
  }
 
  
  //hat der gegner geschossen
  public double enemyFired(){  
   double energyDifference = exEnergy-enemy.energy;
   // Only a drop between the minimum and maximum bullet power counts: 100 to 97.5 returns 2.5,
   // while 100 to 84 returns 0; exEnergy updates either way.
   if (exEnergy-Rules.MAX_BULLET_POWER<=enemy.energy && exEnergy-Rules.MIN_BULLET_POWER>=enemy.energy){
    exEnergy=enemy.energy;
    return energyDifference;
   }
   exEnergy=enemy.energy;
   return 0;
  }
 
  
  public void escapeWall(){
   turn(40);
   ahead(20*direction);
  }
  
  public void wallHandler(){
	  // The heading of actual travel, reversed by 180° when driving backwards.
	  double richtigesHeading=getHeading();
	  if(direction==-1){
		  richtigesHeading=richtigesHeading-180;
		  richtigesHeading=Utils.normalAbsoluteAngle(richtigesHeading);
	  }
   boolean wall = false;
   // Marks a wall when within 50 px of an edge while travelling toward it, e.g. x = 40 with a
   // travel heading of 300°.
   if (getX()<=50 && richtigesHeading<360 && richtigesHeading>270){
    wall=true;
   }
   if (getX()<=50 && richtigesHeading<270 && richtigesHeading>180){
    wall=true;
   }
   if (getY()<=50 && richtigesHeading<150 && richtigesHeading>90){
    wall=true;
   }
   if (getY()<=50 && richtigesHeading<270 && richtigesHeading>150){
    wall=true;
   }
   if (getY()>=getBattleFieldHeight()-50 && richtigesHeading<90 && richtigesHeading>0){
    wall=true;
   }
   if (getY()>=getBattleFieldHeight()-50 && richtigesHeading<360 && richtigesHeading>270){
    wall=true;
   }
   if (getX()>=getBattleFieldWidth()-50 && richtigesHeading<90 && richtigesHeading>0){
    wall=true;
   }
   if (getX()>=getBattleFieldWidth()-50 && richtigesHeading<180 && richtigesHeading>90){
    wall=true;
   }
   
   // Flips direction away from the wall and adds 2, so steady wall contact reaches escapeWall
   // after 3 ticks.
   if (wall) {
    spackZaehler+=2;
    direction*=-1;
   } else if (spackZaehler>0){
    spackZaehler--;
   }
  }
  
  public void paintOval(double x,double y,int radius,Color color){
   Graphics g=getGraphics();
      g.setColor(color);
      // Draws a circle of the given radius centred on (x, y).
      g.drawOval((int)x-radius, (int)y-radius, 2*radius, 2*radius);
  }
  public void paintRect(double x,double y,int radius,Color color){
Graphics g=getGraphics();
   g.setColor(color);
   // Draws a square with side radius, centred on (x, y).
   g.drawRect((int)x-radius/2, (int)y-radius/2, radius, radius);
  }
  public void paintLine(double x,double y,double x2, double y2,Color color){
   Graphics g=getGraphics();
      g.setColor(color);
      g.drawLine((int)x,(int)y, (int)x2, (int)y2);
  }
  public void putMove(){
   Graphics g=getGraphics();
   g.setColor(Color.green);
   g.fillRect((int)getX(),(int)getY(),3,3);
  }
  
  
  public void moveTo(double x, double y){
   double Xrelativ= x-getX();
   double Yrelativ= y-getY();                      
   // atan2 takes x before y, giving a compass angle, which is then made relative to the body
   // heading.
   double targetwinkel=Utils.normalRelativeAngle(Utils.atan2(Xrelativ,Yrelativ));
   
   targetwinkel=targetwinkel-Utils.normalRelativeAngle(getHeading());         
   
   turn(targetwinkel);
   ahead(30);   
  }
  
  //Peile Gegner an und schieß.
  
  public Bullet fire1(ScannedRobotEvent e){
	  
		  double enemyX = 0;
		  double enemyY = 0;
		 		   
		   // Heading change since the previous scan, applied every simulated tick to model
		   // turning.
		   double winkelaenderung= e.getHeading()-headingalt;
		   double enemyAngle = getHeading() + e.getBearing();
		   //		zurechnen der enemy.x/y Koordinaten mit entsprechenden Mittelpunktsverschiebungen
		   enemyX = getX() + e.getDistance() * Utils.sin(enemyAngle);
		   enemyY = getY() + e.getDistance() * Utils.cos(enemyAngle);
		 
		   double Vkugel=Rules.getBulletSpeed(firePower);
		   double gegnerdistance=2;
		   double kugeldistance=1;
		   double ticks=1;
		   // Only the first simulated step is scaled by slow; later steps use the full velocity.
		   double VX=Utils.sin(e.getHeading())*e.getVelocity()*slow;
		   double VY=Utils.cos(e.getHeading())*e.getVelocity()*slow;
		   
		   
		   double enemyXneu=enemyX;
		   double enemyYneu=enemyY;
		   double heading=e.getHeading();
		   
		   // Steps the enemy forward until a bullet at Vkugel per tick has covered its predicted
		   // distance; e.g. a still enemy at 200 with speed 11 stops at 19 ticks.
		   while(gegnerdistance>kugeldistance){
			   enemyXneu=enemyXneu+VX;
			   enemyYneu=enemyYneu+VY;
			   
			   heading=heading+winkelaenderung;
			   VX=Utils.sin(heading)*e.getVelocity();
			   VY=Utils.cos(heading)*e.getVelocity();
			   
			   gegnerdistance=Math.hypot(enemyXneu -getX(),enemyYneu-getY());
			   kugeldistance=Vkugel*ticks;
			   ticks =ticks+1;
		   }
		   ticks=ticks-1;
		   paintOval(enemyXneu,enemyYneu,5,Color.red);
		   paintOval(enemyXneu,enemyYneu,3,Color.red);

		   
		   double Xrelativ= enemyXneu-getX();
		   double Yrelativ= enemyYneu-getY();                      
		   double targetwinkel=Utils.normalRelativeAngle(Utils.atan2(Xrelativ,Yrelativ));
		   
		   targetwinkel=targetwinkel-Utils.normalRelativeAngle(getGunHeading());   
		   headingalt=e.getHeading();         
		   // Fires without turning when the gun already points within 10° of the enemy's current
		   // position.
		   if (Math.abs(Utils.normalRelativeAngle(enemyAngle-getGunHeading()))<10) return shoot();	   
		   turnGun(Utils.normalRelativeAngle(targetwinkel));
		   return shoot();
	  
  }
  
  public Bullet fire2(ScannedRobotEvent e){
	 
	  		// Head-on aim: the gun turns by the enemy bearing minus its own offset from the body.
	  		double turn=Utils.normalRelativeAngle(e.getBearing()-(getGunHeading()-getHeading()));
	  		turnGun(turn);
	  		return shoot();
	  		
  }
  
  
  public Bullet fire3(ScannedRobotEvent e){
	  
			  double enemyX = 0;
			  double enemyY = 0;
			 		   
			   // Negates the observed turn and reverses the first step at 0.8 speed, predicting
			   // that the enemy reverses.
			   double winkelaenderung= -(e.getHeading()-headingalt);
			   double enemyAngle = getHeading() + e.getBearing();
			   //		zurechnen der enemy.x/y Koordinaten mit entsprechenden Mittelpunktsverschiebungen
			   enemyX = getX() + e.getDistance() * Utils.sin(enemyAngle);
			   enemyY = getY() + e.getDistance() * Utils.cos(enemyAngle);
			 
			   double Vkugel=Rules.getBulletSpeed(firePower);
			   double gegnerdistance=2;
			   double kugeldistance=1;
			   double ticks=1;
			   double VX=Utils.sin(e.getHeading())*e.getVelocity()*-0.8;
			   double VY=Utils.cos(e.getHeading())*e.getVelocity()*-0.8;
			   
			   
			   double enemyXneu=enemyX;
			   double enemyYneu=enemyY;
			   double heading=e.getHeading();
			   
			   while(gegnerdistance>kugeldistance){
				   enemyXneu=enemyXneu+VX;
				   enemyYneu=enemyYneu+VY;
				   
				   heading=heading+winkelaenderung;
				   VX=Utils.sin(heading)*e.getVelocity();
				   VY=Utils.cos(heading)*e.getVelocity();
				   
				   gegnerdistance=Math.hypot(enemyXneu -getX(),enemyYneu-getY());
				   kugeldistance=Vkugel*ticks;
				   ticks =ticks+1;
			   }
			   ticks=ticks-1;
			   paintOval(enemyXneu,enemyYneu,5,Color.red);
			   paintOval(enemyXneu,enemyYneu,3,Color.red);

			   
			   double Xrelativ= enemyXneu-getX();
			   double Yrelativ= enemyYneu-getY();                      
			   double targetwinkel=Utils.normalRelativeAngle(Utils.atan2(Xrelativ,Yrelativ));
			   
			   targetwinkel=targetwinkel-Utils.normalRelativeAngle(getGunHeading());   
			   headingalt=e.getHeading();         
			   if (Math.abs(Utils.normalRelativeAngle(enemyAngle-getGunHeading()))<10) return shoot();	   
			   turnGun(Utils.normalRelativeAngle(targetwinkel));
			   return shoot();
  
  }
 
	
}

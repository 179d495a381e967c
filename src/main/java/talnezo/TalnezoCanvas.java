/*
 * Plays a two-player game in which each player moves a square piece to bounce a square ball into
 * the goal gap in the other side wall. A background thread only requests repaints; paint draws the
 * field and then calls rebotar. rebotar applies piece and wall bounces, scores goals and moves the
 * ball one step, so every paint advances play, key-triggered ones included. A (blue) defends the
 * left goal and B (red) the right.
 */
package talnezo;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import utils.Ball;
import utils.FichaC;

public class TalnezoCanvas extends GameCanvas implements Runnable {
    private int width;
    private int height;
    private int pxgrosor=2;
    private int desplazamiento=6;
    private int desplazamientoficha=6;
    private boolean fullScreenMode = true;
    /**
     * run only repaints while this is set.
     */
    private volatile boolean enMarcha = true;
    private volatile boolean activo = true;//false: el hilo del juego termina
    private boolean turno=true;
    private boolean reinicio = false;
    private boolean flagrebotea =true;
    private boolean flagreboteb =true;
    private int tamLetra=16;
    private int ascore=0;
    private int bscore=0;
    private int partidas=0;
	private int inix=2;
	private int iniy=32;
	private int longitud=16; //Ambas fichas y bola son cuadradas.
	private int iniarco;
	private int arco=60;//Altura del arco.
	private int topeAdelante=32;
	 //Bola:
    private double xball;
    private double yball;
    private double direccion=0.790;
    private long delay=50;
        
    private Ball ball;
   	private FichaC fichaa;
	private FichaC fichab;

  public TalnezoCanvas() {
      super(false);
      setFullScreenMode(fullScreenMode);
      width=getWidth();
      height=getHeight();
      iniarco=height/2-arco/2;
      ball=new Ball(longitud);
     	fichaa=new FichaC (longitud,0x000000FF);
     	fichab=new FichaC (longitud,0x00FF0000);
      reiniciar();
    }
  
  public void reiniciar(){
  	xball=width/2;
  	yball=height-longitud;
  	// turno true serves leftward (cos 2.35 < 0) and false rightward. Both serves start moving
  	// down, but the ball sits at the bottom wall, so the first rebotar flips them upward.
  	if(turno){
  		direccion=2.35;
  	}
  	else{
  		direccion=0.790;
  	}
    ball.setDireccion(direccion);
    ball.moverA((int)xball,(int)yball);
  	reinicio=false;
  	fichaa.moverA(1,iniarco+arco/2-longitud/2);
    fichab.moverA(width-longitud-2,iniarco+arco/2-longitud/2);
  }
   
  protected void keyPressed(int keyCode) {
      switch (keyCode) {
        case KEY_NUM7: //A hz
        	if(fichaa.getX()<topeAdelante)fichaa.mover(desplazamientoficha,0);
        	break;
        case KEY_POUND: //B down
        	if(fichab.getY()<height-longitud-2)fichab.mover(0,desplazamientoficha);
        	break;
        case KEY_STAR: //A down
        	if(fichaa.getY()<height-longitud-2)fichaa.mover(0,desplazamientoficha);
        	break;
        case KEY_NUM1: //A up
        	if(fichaa.getY()>2)fichaa.mover(0,-desplazamientoficha);
      		break;
        case KEY_NUM4: //A left
        	if(fichaa.getX()>1)fichaa.mover(-desplazamientoficha,0); //Restricción visual, pero sin ello no transita el borde inmediato.
			break;
        case KEY_NUM6: //B left
        	if(fichab.getX()>width-longitud-2-topeAdelante)fichab.mover(-desplazamientoficha,0);
			break;
        case KEY_NUM3: //B up
        	 if(fichab.getY()>2)fichab.mover(0,-desplazamientoficha);
          	break;
        case KEY_NUM9: //B hz
        	if(fichab.getX()<width-longitud-2)fichab.mover(desplazamientoficha,0);
       		break;
        case KEY_NUM2: //Pausa
        	// Toggles only the thread's repainting; key presses still repaint and so still advance
        	// the ball.
        	enMarcha = !enMarcha;
    		break;
      }
      repaint();
  	} 

  public void paint(Graphics g){
  		//Start Fondo.
		g.setColor(0xFFFFFF);
  		g.fillRect(0,0,width,height);
  		//Borde
  		g.setColor(0);
  		g.drawRect(0,0,width-1,height-1);
  		g.drawRect(1,1,width-1-pxgrosor,height-1-pxgrosor);
  		//Arcos:
  		g.setColor(0x00FFFFFF);
  		g.fillRect(0,iniarco,pxgrosor,arco);
  		g.fillRect(width-pxgrosor,iniarco,pxgrosor,arco);

        // Marcador
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, tamLetra));
        g.setColor(0x000000FF);        
        g.drawString(String.valueOf(ascore), 5,10, Graphics.LEFT | Graphics.TOP);
        g.setColor(0x00FF0000);
        g.drawString(String.valueOf(bscore), width-5-15,10, Graphics.LEFT | Graphics.TOP);

        //Dibujo las fichas.
    		ball.dibujar(g);
    		fichaa.dibujar(g);
    		fichab.dibujar(g);
    		
      rebotar();
  }
  
  public void rebotar(){//verificar rebote con las fichas.
  	//Ficha a:
  		if(siChoque(fichaa)){
  			// The flag allows one reflection per contact and rearms once the ball leaves the
  			// piece. Without it, the ball would reflect every frame while overlapping and could
  			// stay trapped.
  			if(flagrebotea){
   				// Mirrors the direction across the line perpendicular to the ball-to-piece vector.
   				// If a is that vector's angle, a - π/2 is the tangent angle, and the new direction
   				// is 2·tangent - old.
   				ball.setDireccion(2*(aTan2(fichaa.getY()-yball,fichaa.getX()-xball)-Math.PI/2)-ball.getDireccion());
  				flagrebotea=false;
  			}
  		}
  		else flagrebotea=true;
      //Ficha b:
  		if(siChoque(fichab)){
  			//Calcular direccion.
  			if(flagreboteb){
   				ball.setDireccion(2*(aTan2(fichab.getY()-yball,fichab.getX()-xball)-Math.PI/2)-ball.getDireccion());
  				flagreboteb=false;
  			}
  		}
  		else flagreboteb=true;
   //Borde:
      if(xball>=width-longitud-pxgrosor||xball<=pxgrosor ){
      // At a side wall the ball bounces (direction π - d) unless its y is inside the goal mouth,
      // from iniarco - longitud/2 to iniarco + arco - longitud/2; with a height of 320 that is 122
      // to 182.
      if((yball<iniarco-longitud/2)||(yball>iniarco+arco-longitud/2))
      	ball.setDireccion(Math.PI-ball.getDireccion());
			else{
				//Gol: aumentar score.
				if(xball<=pxgrosor) {
						// A goal at the left wall scores for B, and turno true makes reiniciar
						// serve leftward, toward the side that conceded; the right goal mirrors
						// this for A.
						turno=true;
					bscore++;
				}
					else {
						turno=false;
				         	ascore++;}
				reiniciar();
				// Returns so the freshly reset ball is not moved this frame.
				return;
			}
		}
      if(yball>=height-longitud-pxgrosor ||yball<=pxgrosor){
        	ball.setDireccion(-ball.getDireccion());
      }
      	
			xball+=Math.cos(ball.getDireccion())*desplazamiento;
			yball+=Math.sin(ball.getDireccion())*desplazamiento;
			ball.moverA((int)xball,(int)yball);
    }
    public boolean siChoque(FichaC f){
    	// Comparing top-left corners of equal-size squares is the same as comparing their centres.
    	// Contact means they are within longitud + desplazamiento, 22 pixels, and squared
    	// distances avoid a square root.
    	return  (f.getX()-(int)xball)*(f.getX()-(int)xball)+(f.getY()-(int)yball)*(f.getY()-(int)yball) <=(longitud+desplazamiento)*(longitud+desplazamiento);  
    }
    
    /**
     * Piecewise approximation giving radians between -π and π. For example, x=1, y=0 gives r=1 and
     * 0; x=0, y=1 gives r=-1 and π/2; x=-1, y=0 gives r=-1 and π. With both inputs 0 the division
     * is 0/0, giving NaN.
     */
    public double aTan2(double y,double x){//Aproximación rápida de atan2.
      double coeff_1 = Math.PI / 4d;
      double coeff_2 = 3d * coeff_1;
      double abs_y = Math.abs(y);
      double angle;
      if (x >= 0d) {
        double r = (x - abs_y) / (x + abs_y);
        angle = coeff_1 - coeff_1 * r;
      } else {
        double r = (x + abs_y) / (abs_y - x);
        angle = coeff_2 - coeff_1 * r;
      }
      return y < 0d ? -angle : angle;
    }

    public void start() {
      Thread t= new Thread(this);
  		t.start();    	
    }
   
 
   
    public void pausar(){
    	enMarcha=false;
    }
    public void continuar(){
    	enMarcha=true;
    }
    public void detener(){
    	activo=false;
    }
    /**
     * Loops until detener clears activo; the volatile flags let calls made on the UI thread take
     * effect here. An interrupted sleep is ignored and the loop continues.
     */
    public void run() {
    	while(activo){
    	 if(enMarcha)	
      	repaint();
      	try{
      		Thread.sleep(delay);
      	}catch(InterruptedException e){}
     	}
    }
  }

/*
 * Abstract base for drawable pieces holding a position and a size, which starts at 26.
 */
package utils;

import javax.microedition.lcdui.Graphics;

public abstract class Ficha
{
 protected int posx,posy;
        
 protected int diametro;
    
    public Ficha()
    {
       diametro=26;
    }
    
    /**
     * Places the piece at absolute coordinates.
     */
    public abstract void moverA(int x,int y);
    /**
     * 
     * @param g Grahphics
     */
    public abstract void dibujar(Graphics g);

    public abstract void setDiametro(int longi);
    
  }

/*
 * Green circle piece sized by its constructor argument, also carrying a direction value set and
 * read through its accessors.
 */
package utils;

/**
 * Clase Ball.
 *
 */
public class Ball extends FichaC
{
 private double direccion;
 
 public Ball(int longitud)
 {
     super();
     diametro=longitud;
     color=0x00FF00;
 }

    public double getDireccion() {
        return direccion;
    }

    /**
     * @param direccion
     */
    public void setDireccion(double direccion) {
        this.direccion = direccion;
    }
}

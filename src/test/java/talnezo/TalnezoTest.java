package talnezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.List;

import org.junit.Test;

import utils.Ball;
import utils.FichaC;
import utils.PruebaMidlet;

public class TalnezoTest extends PruebaMidlet {
    public TalnezoTest() {
        super(Talnezo.class);
    }

    private Ball pelota() throws Exception {
        return (Ball) dato("ball");
    }

    private boolean seMueve(long ms) throws Exception {
        int x = pelota().getX(), y = pelota().getY();
        Thread.sleep(ms);
        return x != pelota().getX() || y != pelota().getY();
    }

    /** Con el juego detenido, pone la pelota en (x, y) con esa direccion y pinta un paso. */
    private void paso(double x, double y, double direccion) throws Exception {
        poner(juego(), "xball", new Double(x));
        poner(juego(), "yball", new Double(y));
        pelota().setDireccion(direccion);
        teclas("5");
    }

    /** Pulsa la tecla hasta que la ficha se detiene, y su y (o su x) queda entre desde y hasta. */
    private void tope(FichaC ficha, char tecla, boolean vertical, int desde, int hasta) throws Exception {
        for (int n = 0; n < 40; n++)
            tecla(tecla);
        int valor = vertical ? ficha.getY() : ficha.getX();
        assertTrue(tecla + ": " + valor, valor >= desde && valor <= hasta);
    }

    @Test
    public void jugar() throws Exception {
        elegir(0);
        assertTrue(seMueve(500));
        Thread.sleep(500);
        // A una velocidad que se pueda jugar: de un saque al arco hay mas de medio segundo.
        assertTrue(numero("ascore") + numero("bscore") <= 2);
    }

    @Test
    public void pausar() throws Exception {
        elegir(0);
        teclas("2");
        assertFalse(seMueve(300));
        teclas("2");
        assertTrue(seMueve(500));
        comando("Atrás");
        assertTrue(actual() instanceof List);
        assertFalse(seMueve(300));
        elegir(0);
        assertTrue(seMueve(500));
    }

    @Test
    public void fichasHastaSusTopes() throws Exception {
        elegir(0);
        teclas("2");
        int ancho = numero("width"), alto = numero("height");
        // La pelota sube y baja por el medio, lejos de fichas y arcos.
        paso(ancho / 2, alto / 2, Math.PI / 2);
        FichaC a = (FichaC) dato("fichaa"), b = (FichaC) dato("fichab");
        int fondo = ancho - 18;
        tope(a, '1', true, -3, 2);
        tope(a, '*', true, alto - 18, alto - 12);
        tope(a, '7', false, 32, 37);
        tope(a, '4', false, -4, 1);
        tope(b, '3', true, -3, 2);
        tope(b, '#', true, alto - 18, alto - 12);
        tope(b, '6', false, fondo - 37, fondo - 32);
        tope(b, '9', false, fondo - 1, fondo + 4);
    }

    @Test
    public void golYRebotes() throws Exception {
        elegir(0);
        teclas("2");
        int ancho = numero("width"), alto = numero("height"), arco = numero("iniarco");
        // Fuera del arco la pared la devuelve.
        paso(2, arco - 20, Math.PI);
        assertTrue(Math.cos(pelota().getDireccion()) > 0);
        assertEquals(0, numero("bscore"));
        // En el arco de A es gol de B, y saca de nuevo desde abajo al centro.
        paso(2, arco + 50, Math.PI);
        assertEquals(1, numero("bscore"));
        assertEquals(ancho / 2, pelota().getX());
        assertEquals(alto - 16, pelota().getY());
        paso(ancho - 18, arco + 50, 0);
        assertEquals(1, numero("ascore"));
        // La ficha la devuelve.
        FichaC a = (FichaC) dato("fichaa");
        paso(a.getX() + 20, a.getY(), Math.PI);
        assertTrue(Math.cos(pelota().getDireccion()) > 0);
    }
}

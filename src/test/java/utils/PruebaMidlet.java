package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Scanner;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEMutableImage;
import org.microemu.device.ui.CommandUI;

/**
 * Arranca el MIDlet en MicroEmulator sin ventana y actua sobre su pantalla como un jugador: la
 * lista, las teclas, los comandos y las cajas de texto. Aqui estan las pruebas del menu y de las
 * instrucciones, comunes a los cuatro juegos.
 */
public abstract class PruebaMidlet {
    protected MIDlet midlet;
    private Class clase;

    protected PruebaMidlet(Class clase) {
        this.clase = clase;
    }

    @Before
    public void iniciar() throws Exception {
        Headless.main(new String[] { "--appclassloader", "system", clase.getName() });
        midlet = MIDletBridge.getCurrentMIDlet();
        esperar();
    }

    protected DisplayAccess pantalla() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    protected Displayable actual() {
        return pantalla().getCurrent();
    }

    /** Espera a que el hilo de eventos del telefono atienda lo pendiente, el pintado incluido. */
    protected void esperar() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            final Object marca = new Object();
            synchronized (marca) {
                pantalla().getDisplay().callSerially(new Runnable() {
                    public void run() {
                        synchronized (marca) {
                            marca.notify();
                        }
                    }
                });
                marca.wait(5000);
            }
        }
    }

    protected void tecla(int... codigos) throws InterruptedException {
        for (int i = 0; i < codigos.length; i++) {
            pantalla().keyPressed(codigos[i]);
            esperar();
        }
    }

    /** Pulsa las teclas del telefono escritas en el texto, por ejemplo "123*#". */
    protected void teclas(String texto) throws InterruptedException {
        for (int i = 0; i < texto.length(); i++)
            tecla(texto.charAt(i));
    }

    /** El comando con esa etiqueta que ofrece la pantalla actual, o null. */
    protected Command buscar(String etiqueta) {
        Vector comandos = pantalla().getCurrentUI().getCommandsUI();
        for (int i = 0; i < comandos.size(); i++) {
            Command c = ((CommandUI) comandos.elementAt(i)).getCommand();
            if (c.getLabel().equals(etiqueta))
                return c;
        }
        return null;
    }

    protected void comando(String etiqueta) throws InterruptedException {
        Command elegido = buscar(etiqueta);
        assertNotNull("sin comando " + etiqueta + " en " + actual(), elegido);
        pantalla().commandAction(elegido, actual());
        esperar();
    }

    /** Escribe en la caja de texto que se ve y la acepta con Ok. */
    protected void escribir(String texto) throws InterruptedException {
        ((TextBox) actual()).setString(texto);
        comando("Ok");
    }

    /** Marca la entrada del menu y pulsa la tecla de seleccion. */
    protected void elegir(int entrada) throws InterruptedException {
        ((List) actual()).setSelectedIndex(entrada, true);
        tecla(-5);
    }

    protected Object juego() throws Exception {
        return campo(midlet, "game");
    }

    /** Un campo del juego, tal como lo tiene el MIDlet. */
    protected Object dato(String nombre) throws Exception {
        return campo(juego(), nombre);
    }

    protected int numero(String nombre) throws Exception {
        return ((Integer) dato(nombre)).intValue();
    }

    protected Object campo(Object objeto, String nombre) throws Exception {
        Field f = objeto.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return f.get(objeto);
    }

    protected void poner(Object objeto, String nombre, Object valor) throws Exception {
        Field f = objeto.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        f.set(objeto, valor);
    }

    /** Color RGB del punto (x, y) de la pantalla del telefono. */
    protected int pixel(int x, int y) {
        J2SEMutableImage imagen = (J2SEMutableImage) DeviceImpl.getEmulatorContext().getDisplayComponent()
                .getDisplayImage();
        return ((BufferedImage) imagen.getImage()).getRGB(x, y) & 0xFFFFFF;
    }

    @Test
    public void menuYSalir() throws Exception {
        List menu = (List) actual();
        assertEquals(2, menu.size());
        assertEquals("JUGAR", menu.getString(0));
        assertEquals("INSTRUCCIONES", menu.getString(1));
        comando("Salir");
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }

    @Test
    public void instrucciones() throws Exception {
        Displayable menu = actual();
        elegir(1);
        SimpleStringCanvas texto = (SimpleStringCanvas) actual();
        String ruta = "/" + clase.getPackage().getName() + "/instrucciones.txt";
        String archivo = new Scanner(getClass().getResourceAsStream(ruta)).useDelimiter("\\A").next();
        assertEquals(archivo, texto.getText());
        // Lineas de a lo sumo 16 letras que juntas dan todo el texto.
        Vector lineas = (Vector) campo(texto, "cadenas");
        StringBuffer juntas = new StringBuffer();
        for (int i = 0; i < lineas.size(); i++) {
            assertTrue(lineas.elementAt(i).toString(), lineas.elementAt(i).toString().length() <= 16);
            juntas.append(lineas.elementAt(i));
        }
        assertEquals(archivo.replaceAll("\\s", ""), juntas.toString().replaceAll("\\s", ""));

        int porPantalla = ((Integer) campo(texto, "lineasPorPantalla")).intValue();
        int fin = lineas.size() - porPantalla;
        assertTrue(fin > porPantalla + 1);
        tecla(-2);
        assertEquals(1, texto.getIndice());
        tecla(-4);
        assertEquals(1 + porPantalla, texto.getIndice());
        tecla(-3);
        assertEquals(1, texto.getIndice());
        tecla(-1, -1);
        assertEquals(0, texto.getIndice());
        tecla('*');
        assertEquals(fin / 2, texto.getIndice());
        tecla('*');
        assertEquals(fin, texto.getIndice());
        tecla('*');
        assertEquals(0, texto.getIndice());
        for (int i = 0; i * porPantalla < lineas.size(); i++)
            tecla(-4);
        tecla(-2);
        assertEquals(fin, texto.getIndice());

        texto.setText("Texto corto.");
        assertEquals("[Texto corto.]", campo(texto, "cadenas").toString());
        tecla(-2, -4, '*');
        assertEquals(0, texto.getIndice());

        comando("Atrás");
        assertSame(menu, actual());
    }
}

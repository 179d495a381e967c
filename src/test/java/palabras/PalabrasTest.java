package palabras;

import utils.PruebaMidlet;

public class PalabrasTest extends PruebaMidlet {
    public PalabrasTest() {
        super(Palabras.class);
    }
}

package nim;

import utils.PruebaMidlet;

public class NimTest extends PruebaMidlet {
    public NimTest() {
        super(Nim.class);
    }
}

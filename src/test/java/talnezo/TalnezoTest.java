package talnezo;

import utils.PruebaMidlet;

public class TalnezoTest extends PruebaMidlet {
    public TalnezoTest() {
        super(Talnezo.class);
    }
}

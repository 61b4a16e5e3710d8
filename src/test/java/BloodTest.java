/*
 * Checks one Blood particle after Blood.setUp(3, 150): over a hundred moves it climbs to about y
 * 100, then drops and rests just below 150, and a further move leaves it there.
 */
import game.Blood;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class BloodTest {

    @Test
    public void aParticleRisesToItsTargetThenFallsBackAndStopsAtThePlatform() {
        Blood.setUp(3, 150);
        Blood blood = new Blood(10, 40);
        int top = 140;
        for (int i = 0; i < 100; i++) {
            blood.move(50, 140);
            top = Math.min(top, blood.y);
        }
        assertTrue("rose to " + top, top <= 100 && top > 97);
        assertTrue("stopped at " + blood.y, blood.y > 150 && blood.y <= 153);
        blood.move(50, 140);
        assertTrue(blood.y > 150 && blood.y <= 153);
    }

}

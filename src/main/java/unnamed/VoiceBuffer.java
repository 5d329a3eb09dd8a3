/*
 * An ArrayDeque of intents; numElements only sets its starting size, and the deque grows beyond
 * it.
 */
package unnamed;

import android.content.Intent;

import java.util.ArrayDeque;

/**
 * Voice broadcasts waiting to be played, oldest first.
 */
public class VoiceBuffer extends ArrayDeque<Intent> {
    public VoiceBuffer(int numElements) {
        super(numElements);
    }
}

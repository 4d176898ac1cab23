/*
 * Holds one text segment produced by BaseSynthesizer.splitText: its position among segments, its
 * chunks for synthesis, the pause in seconds summed from the markers after it, and the running
 * chunk total through it.
 */
package com.qj.aiznms.tts;

import java.util.List;

public class SplitText {
    private int index;
    private List<String> texts;
    private float delay;
    private int delayFrame;

    public float getDelay() {
        return delay;
    }

    public int getDelayFrame() {
        return delayFrame;
    }

    public int getIndex() {
        return index;
    }

    public List<String> getTexts() {
        return texts;
    }

    public void setDelay(float delay) {
        this.delay = delay;
    }

    public void setDelayFrame(int delayFrame) {
        this.delayFrame = delayFrame;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }

    @Override
    public String toString() {
        // Reads texts.size(), so texts must be set before this is called.
        return "SplitText{" +
                "index=" + index +
                ", delay=" + delay +
                ", total frame=" + texts.size() +
                ", delayFrame=" + delayFrame +
                ", texts=" + texts +
                '}';
    }
}

/*
 * Holds a result item's name and score, both fixed at construction, and a progress drawable
 * resource id that stays 0 until setBarColor sets it.
 */
package unnamed;

/**
 * One scored skin item of a result: its name, score and the progress drawable its bar uses.
 */
public class SkinResultItem {
    private final String name;

    private final int score;

    private int progressDrawableRes;

    public SkinResultItem(String name, int score) {
        this.name = name;
        this.score = score;
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }

    /**
     * Stores a drawable resource id, which getProgressDrawableRes reads back.
     */
    public void setBarColor(int progressDrawableRes) {
        this.progressDrawableRes = progressDrawableRes;
    }

    public int getProgressDrawableRes() {
        return progressDrawableRes;
    }
}

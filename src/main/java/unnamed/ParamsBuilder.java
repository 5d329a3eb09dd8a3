package unnamed;

/**
 * ParamsBuilder
 */
public class ParamsBuilder {
    /**
     * type
     */
    public int type;

    /**
     * x
     */
    public int x;

    /**
     * y
     */
    public int y;

    /**
     * width
     */
    public int width;

    /**
     * height
     */
    public int height;

    /**
     * duration
     */
    public long duration;

    /**
     * timestamp
     */
    public long timestamp;

    /**
     * set type
     *
     * @param type type
     * @return ParamsBuilder
     */
    public ParamsBuilder withType(int type){
        this.type = type;
        return this;
    }

    /**
     * set x
     *
     * @param x x
     * @return ParamsBuilder
     */
    public ParamsBuilder withX(int x){
        this.x = x;
        return this;
    }

    /**
     * set y
     *
     * @param y y
     * @return ParamsBuilder
     */
    public ParamsBuilder withY(int y){
        this.y = y;
        return this;
    }

    /**
     * set width
     *
     * @param width width
     * @return ParamsBuilder
     */
    public ParamsBuilder withWidth(int width){
        this.width = width;
        return this;
    }

    /**
     * set height
     *
     * @param height height
     * @return ParamsBuilder
     */
    public ParamsBuilder withHeight(int height){
        this.height = height;
        return this;
    }

    /**
     * set duration
     *
     * @param duration duration
     * @return ParamsBuilder
     */
    public ParamsBuilder withDuration(long duration){
        this.duration = duration;
        return this;
    }

    /**
     * set timestamp
     *
     * @param timestamp timestamp
     * @return ParamsBuilder
     */
    public ParamsBuilder withTimestamp(long timestamp){
        this.timestamp = timestamp;
        return this;
    }
}

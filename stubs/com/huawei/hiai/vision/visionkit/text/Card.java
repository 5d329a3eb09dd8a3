// Stand-in for the vision kit's recognised card base (ID card, passport, driving permit).
package com.huawei.hiai.vision.visionkit.text;

import android.os.Bundle;

public abstract class Card {
    public abstract void setCard(Card card);

    public abstract Bundle toBundle();
}

/*
 * Keeps one ExpFollowHandRate per index and sets each one's decay from the transfer's value for
 * the amplitude and that index's distance to the current index.
 */
package unnamed;

import com.huawei.dynamicanimation.ParamTransfer;

import java.util.ArrayList;
import java.util.List;

/**
 * 按与当前索引的距离设置衰减的帧率序列
 */
public class RateSequence{

    public int currentIndex = 0;
    public List<ExpFollowHandRate> rates;
    public ParamTransfer<Float> transfer;
    public float amplitude;

    public RateSequence(ParamTransfer<Float> transfer) {
        this.transfer = transfer;
        rates = new ArrayList<ExpFollowHandRate>();
    }

    public static RateSequence create(int size, int maxFrame, float amplitude, ParamTransfer<Float> transfer){
        if (size <= 0 || transfer == null) {
            throw new IllegalArgumentException("illegal parameter");
        }

        RateSequence rateSequnce = new RateSequence(transfer);
        rateSequnce.transfer = transfer;
        rateSequnce.amplitude = amplitude;
        for (int i = 0; i < size; i++) {
            // Index i gets transfer.transfer(amplitude, i), its distance from index 0, which
            // matches the initial currentIndex of 0; setCurrentIndex later passes values of the
            // same form to setDecayRate.
            ExpFollowHandRate rate = new ExpFollowHandRate(maxFrame, transfer.transfer(rateSequnce.amplitude, i));
            rateSequnce.rates.add(rate);
        }
        return rateSequnce;
    }

    public float getRate(int index, float rate){
        if (index < 0 || index >= rates.size() || rates.get(index) == null){
            throw new IllegalArgumentException("parameter out of range");
        }
        return rates.get(index).getRate(rate);
    }

    public void setCurrentIndex(int currentIndex) {
        // A repeated index skips recomputation; no range check is made, so an index past the end
        // leaves every distance positive.
        if (currentIndex == this.currentIndex) {
            return;
        }
        this.currentIndex = currentIndex;
        for (int i = 0; i < rates.size(); i++) {
            ExpFollowHandRate rate = rates.get(i);
            if (rate == null) {
                continue;
            }
            // With four rates and currentIndex 2 the distances are 2, 1, 0, 1, so neighbours on
            // both sides get equal values.
            rate.setDecayRate(transfer.transfer(this.amplitude, Math.abs(i - currentIndex)));
        }
    }
}

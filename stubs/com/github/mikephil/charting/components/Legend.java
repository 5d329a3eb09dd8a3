// Stand-in for MPAndroidChart's legend: only its on/off state; the charts here draw no legend entries.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}

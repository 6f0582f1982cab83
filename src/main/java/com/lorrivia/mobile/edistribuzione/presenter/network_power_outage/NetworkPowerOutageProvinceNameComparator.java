package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage;

import app.response.GetUserviceProvincesResponseDataProvinceList;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NetworkPowerOutageProvinceNameComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Sorts by getProvince. It reads a different response type from
        // NetworkPowerOutageProvinceComparator, so the two cannot be swapped.
        return ComparisonsKt.compareValues(((GetUserviceProvincesResponseDataProvinceList)first).getProvince(), ((GetUserviceProvincesResponseDataProvinceList)second).getProvince());
    }
}

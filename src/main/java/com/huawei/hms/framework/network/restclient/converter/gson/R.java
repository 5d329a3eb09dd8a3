package com.huawei.hms.framework.network.restclient.converter.gson;

public final class R {

    private R() {
    }

    public static final class array {
        public static final int huawei_module_network_services = 0x7f03000c;

        private array() {
        }
    }
}

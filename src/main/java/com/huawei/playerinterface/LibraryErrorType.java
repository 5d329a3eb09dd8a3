/*
 * Holds int codes 1 to 4 for the four libraries that can fail to load, plus two messages for an
 * uninitialised or crashed library.
 */
package com.huawei.playerinterface;

public class LibraryErrorType {

    public static final int LOAD_PE_FAILED = 0x0001;

    public static final int LOAD_EPP_FAILED = 0x0002;

    public static final int LOAD_CA_FAILED = 0x0003;

    public static final int LOAD_EOP_FAILED = 0x0004;

    public static final String LIBRARY_INIT_FAIL = "Library is not initialed";

    public static final String LIBRARY_CRASH_FAIL = "Library is crashed";


}

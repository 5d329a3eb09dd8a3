/*
 * Keeps one composite printer per looper. The first printer added for a looper installs the
 * composite as that looper's message logging, and later ones join its list. Removing the last one
 * drops the composite and clears the looper's logging. Both static methods are synchronized on the
 * class, which guards the map.
 */
package unnamed;

import android.os.Looper;
import android.util.Printer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lets several printers receive the message logging of one looper, which itself takes only one.
 */
public final class LooperPrinterRegistry {
    private static final Map<Looper, CompositePrinter> PRINTERS = new HashMap<>();

    private LooperPrinterRegistry() {
    }

    public static synchronized void addPrinter(Looper looper, Printer printer) {
        if (looper == null || printer == null) {
            return;
        }
        CompositePrinter composite = PRINTERS.get(looper);
        if (composite == null) {
            composite = new CompositePrinter();
            PRINTERS.put(looper, composite);
            looper.setMessageLogging(composite);
        }
        // A printer already registered is not added twice, so it receives each message only once.
        if (!composite.printers.contains(printer)) {
            composite.printers.add(printer);
        }
    }

    public static synchronized void removePrinter(Looper looper, Printer printer) {
        if (looper == null) {
            return;
        }
        CompositePrinter composite = PRINTERS.get(looper);
        if (composite == null) {
            return;
        }
        composite.printers.remove(printer);
        if (composite.printers.isEmpty()) {
            PRINTERS.remove(looper);
            looper.setMessageLogging(null);
        }
    }

    private static final class CompositePrinter implements Printer {
        /**
         * Copy-on-write lets println iterate on the looper's thread while printers are added or
         * removed from other threads.
         */
        private final CopyOnWriteArrayList<Printer> printers = new CopyOnWriteArrayList<>();

        @Override
        public void println(String msg) {
            for (Printer printer : printers) {
                printer.println(msg);
            }
        }
    }
}

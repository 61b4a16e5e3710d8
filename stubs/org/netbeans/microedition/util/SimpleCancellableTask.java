package org.netbeans.microedition.util;

/**
 * Stand-in for the NetBeans MIDP components library (not served by any registry): only what
 * GameMidlet and WaitScreen call. Runs its executable and records whether it threw.
 */
public class SimpleCancellableTask implements Runnable {

    private Executable executable;
    private boolean failed;

    public void setExecutable(Executable _executable) {
        executable = _executable;
    }

    public void run() {
        failed = false;
        try {
            executable.execute();
        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
        }
    }

    public boolean hasFailed() {
        return failed;
    }

}

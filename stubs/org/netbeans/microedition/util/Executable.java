package org.netbeans.microedition.util;

/**
 * Stand-in for the NetBeans MIDP components library (not served by any registry): only what
 * GameMidlet calls. A piece of work that a task runs.
 */
public interface Executable {

    void execute() throws Exception;

}

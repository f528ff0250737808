/*
 * Stand-in for sun.misc.Timeable, removed from the JDK after version 8 (the JDK refuses classes in
 * package sun.misc): the owner of a stubs.sunmisc.Timer.
 */
package stubs.sunmisc;

public interface Timeable {

	/**
	 * Called on the timer's thread each time the interval has elapsed.
	 */
	void tick(Timer timer);
}

// Stand-in for Architectury: what a listener answers; an interrupting answer ends the event,
// and a false one cancels what the game would do.
package dev.architectury.event;

public record EventResult(boolean interruptsFurtherEvaluation, Boolean value) {
    private static final EventResult PASS = new EventResult(false, null);
    private static final EventResult INTERRUPT_FALSE = new EventResult(true, false);

    public static EventResult pass() {
        return PASS;
    }

    public static EventResult interruptFalse() {
        return INTERRUPT_FALSE;
    }

    public boolean isFalse() {
        return Boolean.FALSE.equals(value);
    }
}

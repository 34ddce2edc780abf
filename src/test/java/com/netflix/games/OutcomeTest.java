/*
 * Checks the Kotlin top-level helpers over Outcome, called from Java through OutcomeKt. combine
 * folds a list of outcomes into one, and the getters read a Success's value or fall back when
 * given a Failure. The assertions rely on Success and Failure comparing by their contents.
 */
package com.netflix.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import org.junit.Test;

public class OutcomeTest {

    @Test
    public void combineKeepsTheOrderOrGivesTheFirstFailure() {
        Outcome<Integer, String> one = new Outcome.Success<>(1);
        Outcome<Integer, String> two = new Outcome.Success<>(2);
        assertEquals(new Outcome.Success<>(Arrays.asList(1, 2)), OutcomeKt.combine(Arrays.asList(one, two)));

        Outcome<Integer, String> first = new Outcome.Failure<>("first");
        Outcome<Integer, String> second = new Outcome.Failure<>("second");
        // Both failures are in the list, but only the first one met, "first", is returned, and the
        // successes around it are dropped.
        assertEquals(new Outcome.Failure<>("first"), OutcomeKt.combine(Arrays.asList(one, first, two, second)));
    }

    @Test
    public void gettersFallBackOnlyOnFailure() {
        Outcome<Integer, String> success = new Outcome.Success<>(7);
        Outcome<Integer, String> failure = new Outcome.Failure<>("offline");

        assertEquals(Integer.valueOf(7), OutcomeKt.getOrDefault(success, 0));
        assertEquals(Integer.valueOf(0), OutcomeKt.getOrDefault(failure, 0));
        assertEquals(Integer.valueOf(7), OutcomeKt.getOrNull(success));
        assertNull(OutcomeKt.getOrNull(failure));
        // The fallback receives the error: "offline".length() is 7.
        assertEquals(Integer.valueOf(7), OutcomeKt.getOrElse(failure, error -> error.length()));
        assertEquals(Integer.valueOf(7), OutcomeKt.getOrThrow(success));
        // On failure getOrThrow throws IllegalStateException, and its message is the error string.
        assertEquals("offline", assertThrows(IllegalStateException.class, () -> OutcomeKt.getOrThrow(failure)).getMessage());
    }
}

/*
 * Drives an UntilController by hand, calling next for each sampler and reporting a passed or
 * failed result through sampleOccurred in between. While results pass, the controller cycles
 * through its children again. A failure makes the next call return null, ending the pass, and the
 * call after that starts over from the first child. The tests check this for plain samplers, for a
 * child controller and for an open transaction.
 */
package com.telnodor.jm.control;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.apache.jmeter.control.GenericController;
import org.apache.jmeter.control.TransactionController;
import org.apache.jmeter.control.TransactionSampler;
import org.apache.jmeter.samplers.AbstractSampler;
import org.apache.jmeter.samplers.Entry;
import org.apache.jmeter.samplers.SampleEvent;
import org.apache.jmeter.samplers.SampleResult;
import org.apache.jmeter.samplers.Sampler;
import org.junit.Test;

public class UntilControllerTest {

    /**
     * Stub sampler whose sample method is never run here; the tests only compare which instance
     * next returns.
     */
    private static Sampler sampler() {
        return new AbstractSampler() { public SampleResult sample(Entry e) { return null; } };
    }

    /**
     * Reports one result as if it had just been sampled, the way the controller hears about
     * results during a run.
     */
    private static void result(UntilController uc, boolean ok) {
        SampleResult result = new SampleResult();
        result.setSuccessful(ok);
        uc.sampleOccurred(new SampleEvent(result, "group"));
    }

    @Test
    public void repeatsWhileSamplesPassAndStartsOverAfterAFailure() {
        UntilController uc = new UntilController();
        Sampler a = sampler();
        Sampler b = sampler();
        uc.addTestElement(a);
        uc.addTestElement(b);
        uc.initialize();

        assertSame(a, uc.next());
        result(uc, true);
        assertSame(b, uc.next());
        result(uc, true);
        // With both children passed, the controller wraps round to the first child instead of
        // ending.
        assertSame(a, uc.next());
        result(uc, false);
        assertNull(uc.next());
        assertSame(a, uc.next());
    }

    @Test
    public void childControllerStartsOverAfterAFailure() {
        UntilController uc = new UntilController();
        GenericController child = new GenericController();
        Sampler a = sampler();
        child.addTestElement(a);
        child.addTestElement(sampler());
        uc.addTestElement(child);
        uc.initialize();

        assertSame(a, uc.next());
        result(uc, false);
        // The failure skips the child's second sampler, so the pass ends here and the child
        // restarts at a.
        assertNull(uc.next());
        assertSame(a, uc.next());
    }

    @Test
    public void failedTransactionIsClosedAndTheNextPassStartsANewOne() {
        UntilController uc = new UntilController();
        TransactionController tc = new TransactionController();
        tc.setGenerateParentSample(true);
        Sampler a = sampler();
        tc.addTestElement(a);
        uc.addTestElement(tc);
        tc.setRunningVersion(true);
        uc.initialize();

        TransactionSampler first = (TransactionSampler) uc.next();
        assertSame(a, first.getSubSampler());
        result(uc, false);
        assertNull(uc.next());
        assertTrue(first.isTransactionDone());

        TransactionSampler second = (TransactionSampler) uc.next();
        assertNotSame(first, second);
        assertSame(a, second.getSubSampler());
    }
}

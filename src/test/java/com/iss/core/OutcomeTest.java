/*
 * Checks that two pings through a SplashViewModel over a SplashRepository each put Progress(true)
 * and then Success or Failure into the view model's LiveData, in order. Both scheduler methods
 * return trampoline, so every step runs synchronously on the test thread, and the remote's answer
 * depends only on the URL.
 */
package com.iss.core;

import com.iss.core.networking.Outcome;
import com.iss.core.networking.Scheduler;
import com.iss.posmobile.scenes.splash.model.Ping;
import com.iss.posmobile.scenes.splash.model.SplashDataContract;
import com.iss.posmobile.scenes.splash.model.SplashRepository;
import com.iss.posmobile.scenes.splash.viewmodel.SplashViewModel;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The subject helpers and toLiveData, as a repository and its view model use them. */
@RunWith(RobolectricTestRunner.class)
public class OutcomeTest {

    private final Ping pong = new Ping(true, "", "pong");
    private final IOException down = new IOException("down");

    @Test
    public void eachRequestGivesProgressThenSuccessOrFailureThroughTheLiveData() {
        // Trampoline runs work on the calling thread, so pingUrl returns only after its outcomes
        // are in seen, and the test needs no waiting.
        Scheduler sameThread = new Scheduler() {
            public io.reactivex.Scheduler mainThread() { return Schedulers.trampoline(); }
            public io.reactivex.Scheduler io() { return Schedulers.trampoline(); }
        };
        // "up" gives Single.just(pong); any other URL fails with down. The ntype and code
        // arguments are ignored.
        SplashDataContract.Remote remote = (url, ntype, code) -> url.equals("up") ? Single.just(pong) : Single.error(down);
        CompositeDisposable disposable = new CompositeDisposable();
        // The same CompositeDisposable goes to the repository and the view model, so both register
        // their subscriptions in one place.
        SplashViewModel viewModel = new SplashViewModel(new SplashRepository(remote, sameThread, disposable), disposable);
        List<Outcome<Ping>> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every value set on the LiveData is added to
        // seen.
        viewModel.getSplashFetchOutcome().observeForever(seen::add);

        viewModel.pingUrl("up", "0", "0");
        viewModel.pingUrl("down", "0", "0");

        // The four entries are Progress then Success for "up", and Progress then Failure for
        // "down"; no Progress(false) is expected between them.
        assertEquals(4, seen.size());
        assertEquals(new Outcome.Progress<Ping>(true), seen.get(0));
        // assertSame checks that the very Ping the remote returned comes through unchanged, not
        // merely an equal one.
        assertSame(pong, ((Outcome.Success<Ping>) seen.get(1)).getData());
        assertEquals(new Outcome.Progress<Ping>(true), seen.get(2));
        assertSame(down, ((Outcome.Failure<Ping>) seen.get(3)).getE());
    }
}

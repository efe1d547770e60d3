/*
 * Runs one of seven branches, chosen by an integer tag, against a single target object. The
 * branches cover a scheduled task, a Compose semantics check, content-capture diffing, a
 * continuous audio analysis loop, a pending-runnable host, emoji font metadata loading and process
 * lifecycle pause/stop dispatch. Each branch casts the target to the type it expects, so a tag
 * paired with the wrong target fails with a ClassCastException. Every Throwable, including checked
 * ones such as the InterruptedException from the audio loop's sleep, leaves run unchanged through
 * sneakyRethrow. Any tag outside 0 to 5 takes the lifecycle branch.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Trace;

import androidx.collection.IntSet;
import androidx.lifecycle.Lifecycle;

import kotlin.Unit;

import java.nio.MappedByteBuffer;
import java.util.Arrays;

/**
 * Both fields are final and the constructor does no checking, so a mismatched tag and target only
 * shows up when run casts the target.
 */
public final class SwitchRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 to 5 each name one case, and every other value, negative ones
     * included, takes the default lifecycle branch.
     */
    public final int kind;
    /**
     * Cast by run to the type the chosen branch expects; it is never checked before that cast.
     */
    public final Object target;

    public SwitchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every branch returns from inside the switch; the surrounding catch only passes failures on
     * without wrapping them.
     */
    @Override
    public final void run() {
        try {
            switch (kind) {
                // Tag 0 delegates entirely to the task; nothing else is touched.
                case 0: ((ScheduledTask) target).execute(); return;
                case 1: {
                    SemanticsChangeChecker checker = (SemanticsChangeChecker) target;
                    // Layout is forced before the semantics comparison so the check sees the
                    // current tree; each phase gets its own trace section, which is closed even
                    // when the phase throws.
                    Trace.beginSection("Compose:semantics:measureAndLayout");
                    try {
                        checker.composeView.measureAndLayout(true);
                    } finally {
                        Trace.endSection();
                    }
                    Trace.beginSection("Compose:semantics:checkForSemanticsChanges");
                    try {
                        checker.checkForSemanticsChanges();
                    } finally {
                        Trace.endSection();
                    }
                    // The pending flag is cleared only after both phases succeed; if either
                    // throws, it stays true and the exception leaves run.
                    checker.checkPending = false;
                    return;
                }
                case 2: {
                    ContentCaptureTracker tracker = (ContentCaptureTracker) target;
                    // When the tracker is disabled, no layout, diffing or tracing happens at all.
                    if (tracker.isEnabled()) {
                        Trace.beginSection("ContentCapture:changeChecker");
                        try {
                            ComposeHostView view = tracker.hostView;
                            view.measureAndLayout(true);
                            // Disappear detection reads knownNodeIds before updateKnownNodes
                            // receives the current nodes. An id present last pass but missing from
                            // the current nodes yields one VIEW_DISAPPEAR event and one signal on
                            // eventSignal.
                            IntSet set = tracker.knownNodeIds;
                            int[] values = set.elements;
                            long[] metadata = set.metadata;
                            int last = metadata.length - 2;
                            // Walk the occupied slots of the open-addressing set, one metadata byte per slot
                            if (last >= 0) {
                                int i = 0;
                                for (; true; i++) {
                                    long word = metadata[i];
                                    if ((((~word) << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                                        // For every group but the last, i - last is negative, its
                                        // complement is non-negative and the unsigned shift gives
                                        // 0, so all 8 bytes are scanned. On the last group the
                                        // shift gives 1, so slots is 7.
                                        int slots = 8 - ((~(i - last)) >>> 31);
                                        for (int k = 0; k < slots; k++) {
                                            // A metadata byte below 128 marks a filled slot, whose
                                            // value sits at index i*8 + k in elements.
                                            if ((255 & word) < 128) {
                                                int id = values[(i << 3) + k];
                                                if (!tracker.getCurrentNodes().contains(id)) {
                                                    tracker.pendingEvents.add(new CaptureEvent(id, tracker.currentTimestamp, CaptureEventType.VIEW_DISAPPEAR, null));
                                                    tracker.eventSignal.trySend(Unit.INSTANCE);
                                                }
                                            }
                                            // Shifting brings the next slot's byte into the low 8
                                            // bits.
                                            word >>= 8;
                                        }
                                        // After the shortened last group the walk ends; the check
                                        // below ends it when the last group was skipped by the
                                        // word test.
                                        if (slots != 8) break;
                                    }
                                    if (i == last) break;
                                }
                            }
                            Trace.beginSection("ContentCapture:sendAppearEvents");
                            try {
                                // Appear events are computed from the root node against the
                                // previous snapshot. Only afterwards are the known ids and the
                                // snapshot replaced, so the next pass diffs against this one.
                                tracker.sendAppearEvents(view.getSemanticsOwner().getRootNode(), tracker.previousSnapshot);
                            } finally {
                                Trace.endSection();
                            }
                            tracker.updateKnownNodes(tracker.getCurrentNodes());
                            tracker.refreshSnapshot();
                            // This is reached only when the tracker is enabled and the pass does
                            // not throw.
                            tracker.checkScheduled = false;
                        } finally {
                            Trace.endSection();
                        }
                    }
                    return;
                }
                case 3: {
                    AudioAnalysisWorker worker = (AudioAnalysisWorker) target;
                    // Analyzer and buffer both start at 2048. They are rebuilt together whenever
                    // the source reports a different buffer size, which discards all smoothing,
                    // peak, flux and tempo state.
                    SpectrumAnalyzer analyzer = new SpectrumAnalyzer(2048);
                    float[] samples = new float[2048];
                    // Events raised during analysis all go through this one callback, created once
                    // per loop.
                    EventCallback events = new EventCallback(7, worker);
                    long prevNs = System.nanoTime();
                    while (worker.running) {
                        long nowNs = System.nanoTime();
                        // dt is the wall time since the previous iteration in seconds, clamped to
                        // 0..0.1; a 40 ms gap gives 0.04 and a 2 s stall gives 0.1, so smoothing
                        // never jumps after a pause.
                        float dt = MathUtil.clamp((float) (nowNs - prevNs) / 1000000000.0f, 0.0f, 0.1f);
                        prevNs = nowNs;
                        AudioSource source = worker.host.player.audioSource;
                        if ((source != null) && (samples.length != source.bufferSize())) {
                            samples = new float[source.bufferSize()];
                            analyzer = new SpectrumAnalyzer(source.bufferSize());
                        }
                        // With no source the read is skipped and 0 is used, which sends the frame
                        // into the fade branch. The returned value is later divided by fftN to get
                        // the bin width in Hz.
                        int sampleRate = source != null ? source.read(samples, worker.syncMs.get()) : 0;
                        double t = nowNs / 1000000000.0;
                        // These locals alias the analyzer's arrays; the analyzer may have been
                        // replaced just above, so they are read fresh each iteration.
                        int fftN = analyzer.size;
                        byte[] bandBytes = analyzer.bandBytes;
                        byte[] waveform = analyzer.waveform;
                        float[] bandLevels = analyzer.bandLevels;
                        float[] re = analyzer.real;
                        float[] im = analyzer.imag;
                        float[] cos = analyzer.cosTable;
                        float[] sin = analyzer.sinTable;
                        float[] power = analyzer.power;
                        float[] previousDb = analyzer.previousDb;
                        float[] fluxHistory = analyzer.fluxHistory;
                        ValueDeque onsets = analyzer.onsetTimes;
                        if (sampleRate > 0) {
                            double lastTime = analyzer.lastFrameTime;
                            // dspDt is zero on the first frame after lastFrameTime was reset, so
                            // elapsed time, phase and section timers do not absorb the silent gap;
                            // later frames clamp it to 0..0.25 s.
                            float dspDt = lastTime == 0.0d ? 0.0f : MathUtil.clamp((float) (t - lastTime), 0.0f, 0.25f);
                            analyzer.lastFrameTime = t;
                            analyzer.elapsed += dspDt;
                            // Samples are windowed into the real part and the imaginary part is
                            // zeroed, since the transform runs in place over both arrays.
                            for (int i = 0; i < fftN; i++) {
                                re[i] = samples[i] * analyzer.window[i];
                                im[i] = 0.0f;
                            }
                            // Bit-reversal permutation
                            int j = 0;
                            // The permutation and the butterflies assume fftN is a power of two. j
                            // tracks the bit-reversed counterpart of i; for fftN 8, i = 1 gives j
                            // = 4 and i = 3 gives j = 6, and each pair swaps once because only i <
                            // j swaps.
                            int i = 1;
                            while (i < fftN) {
                                int bit = fftN >> 1;
                                while ((j & bit) != 0) {
                                    j ^= bit;
                                    bit >>= 1;
                                }
                                j ^= bit;
                                if (i < j) {
                                    float tmp = re[i];
                                    re[i] = re[j];
                                    re[j] = tmp;
                                    float tmp2 = im[i];
                                    im[i] = im[j];
                                    im[j] = tmp2;
                                }
                                i++;
                            }
                            // Radix-2 butterflies
                            for (int len = 2; len <= fftN; len <<= 1) {
                                int half = len / 2;
                                // Within a stage of length len, twiddle index k*step stays below
                                // fftN/2; with fftN 2048 and len 8, half is 4, step is 256 and the
                                // indices are 0, 256, 512 and 768.
                                int step = fftN / len;
                                for (int start = 0; start < fftN; start += len) {
                                    for (int k = 0; k < half; k++) {
                                        float wReal = cos[k * step];
                                        float wImag = sin[k * step];
                                        int u = start + k;
                                        int v = start + k + half;
                                        // t is element v times the twiddle; v becomes u - t and u
                                        // becomes u + t. re[u] and im[u] are overwritten last, so
                                        // both new values come from the old u.
                                        float tRe = (re[v] * wReal) - (im[v] * wImag);
                                        float tIm = (re[v] * wImag) + (im[v] * wReal);
                                        re[v] = re[u] - tRe;
                                        im[v] = im[u] - tIm;
                                        re[u] = re[u] + tRe;
                                        im[u] = im[u] + tIm;
                                    }
                                }
                            }
                            // Only the first half of the bins is kept, and power is squared
                            // magnitude divided by fftN squared.
                            int bins = fftN / 2;
                            float invN2 = 1.0f / ((float) fftN * fftN);
                            for (int bin = 0; bin < bins; bin++) {
                                power[bin] = ((re[bin] * re[bin]) + (im[bin] * im[bin])) * invN2;
                            }
                            // With a rate of 48000 and fftN 2048 each bin is about 23.4 Hz wide.
                            // The width is stored on the analyzer before any of the bandEnergy
                            // calls below.
                            float binHz = sampleRate / (float) fftN;
                            analyzer.binWidth = binHz;
                            float sumSq = 0.0f;
                            for (int k = 0; k < fftN; k++) {
                                sumSq += samples[k] * samples[k];
                            }
                            // rms comes from the raw, unwindowed samples over fftN values.
                            float rms = (float) Math.sqrt(sumSq / fftN);
                            // Bass, mids and highs take the energy of the 30–160, 300–2000 and
                            // 3000–10000 Hz ranges, compress it, normalize it in their own slot 0,
                            // 1 or 2, and smooth it over dt. Loudness normalizes the RMS in slot 3
                            // without compression.
                            analyzer.bass = SpectrumAnalyzer.smooth(analyzer.bass, analyzer.normalize(SpectrumAnalyzer.compress(analyzer.bandEnergy(30.0f, 160.0f)), 0), dt);
                            analyzer.mids = SpectrumAnalyzer.smooth(analyzer.mids, analyzer.normalize(SpectrumAnalyzer.compress(analyzer.bandEnergy(300.0f, 2000.0f)), 1), dt);
                            analyzer.highs = SpectrumAnalyzer.smooth(analyzer.highs, analyzer.normalize(SpectrumAnalyzer.compress(analyzer.bandEnergy(3000.0f, 10000.0f)), 2), dt);
                            analyzer.loudness = SpectrumAnalyzer.smooth(analyzer.loudness, analyzer.normalize(rms, 3), dt);
                            for (int band = 0; band < 64; band++) {
                                // The 64 bands are spaced geometrically from 40 Hz to 40*400 =
                                // 16000 Hz, each edge about 9.8% above the last; band 0 spans
                                // about 40 to 43.9 Hz.
                                float bandLo = (float) Math.pow(400.0d, band / 64.0f) * 40.0f;
                                float bandHi = (float) Math.pow(400.0d, (band + 1) / 64.0f) * 40.0f;
                                // This is a natural log of scaled energy, not decibels; the +1
                                // keeps silence at 0.
                                float db = (float) Math.log(((analyzer.bandEnergy(bandLo, bandHi) * 100000.0f) + 1.0f));
                                float lastPeak = analyzer.bandPeaks[band];
                                // Each band's peak decays by 0.1% per frame unless the new value
                                // exceeds it. The level is the value over that peak, with the
                                // divisor floored at 0.001 so it never divides by zero, and capped
                                // at 1.
                                float peak = Math.max(db, lastPeak * 0.999f);
                                analyzer.bandPeaks[band] = peak;
                                float raw = Math.min(1.0f, db / Math.max(peak, 0.001f));
                                float prev = bandLevels[band];
                                float next = SpectrumAnalyzer.follow(prev, raw, dt, 25.0f, 7.0f);
                                bandLevels[band] = next;
                                // A level of 1.0 becomes 255, stored as the signed byte -1, so
                                // each byte holds its unsigned bit pattern.
                                bandBytes[band] = (byte) (next * 255.0f);
                            }
                            // Three detectors watch 30–90 Hz, 1000–4000 Hz and the log energy of
                            // 7000–14000 Hz. Only the low one counts as a beat for pulse, onsets,
                            // phase and sections.
                            boolean beat = analyzer.lowDetector.detect(SpectrumAnalyzer.compress(analyzer.bandEnergy(30.0f, 90.0f)), dt);
                            boolean mid = analyzer.midDetector.detect(SpectrumAnalyzer.compress(analyzer.bandEnergy(1000.0f, 4000.0f)), dt);
                            boolean high = analyzer.highDetector.detect((float) Math.log(((analyzer.bandEnergy(7000.0f, 14000.0f) * 100000.0f) + 1.0f)), dt);
                            // Pulse decays by exp(-6·dt) each frame, about 9% at dt 0.016, and is
                            // reset to 1 on a beat.
                            analyzer.pulse = analyzer.pulse * ((float) Math.exp(-dt * 6.0f));
                            if (beat) {
                                analyzer.pulse = 1.0f;
                                analyzer.lastBeatNanos = System.nanoTime();
                                onsets.addLast(t);
                                events.emit(1);
                            }
                            if (mid) {
                                events.emit(2);
                            }
                            if (high) {
                                events.emit(4);
                            }
                            // Onsets older than 4 s drop from the front; they are appended in time
                            // order, so the first recent one ends the scan. onsetRate is then
                            // onsets per second, so 8 retained gives 2.0.
                            while (!onsets.isEmpty()) {
                                if (!(t - ((Number) onsets.elements[onsets.head]).doubleValue() > 4.0d)) {
                                    break;
                                }
                                onsets.removeFirst();
                            }
                            analyzer.onsetRate = onsets.size / 4.0f;
                            // The energy target mixes loudness and onset rate equally, with the
                            // rate saturating at 2.2 per second; a rate of 2.0 contributes about
                            // 0.45.
                            float energyTarget = (analyzer.loudness * 0.5f) + (Math.min(1.0f, analyzer.onsetRate / 2.2f) * 0.5f);
                            analyzer.energy = SpectrumAnalyzer.follow(analyzer.energy, energyTarget, dt, 0.6f, 0.4f);
                            // These are exponential smoothers with time constants of 0.3 s and 6
                            // s; at dt 0.016 the fast one moves about 5.2% of the way to rms per
                            // frame and the slow one about 0.27%.
                            analyzer.fastRms = analyzer.fastRms + ((1.0f - ((float) Math.exp(-dt / 0.3f))) * (rms - analyzer.fastRms));
                            analyzer.slowRms = analyzer.slowRms + ((1.0f - ((float) Math.exp(-dt / 6.0f))) * (rms - analyzer.slowRms));
                            float flashTarget = analyzer.pulse * 0.55f;
                            analyzer.flash = SpectrumAnalyzer.follow(analyzer.flash, flashTarget, dt, 7.0f, 4.0f);
                            // Flux covers bins from 2 up to 10 kHz; at 23.4 Hz per bin that is
                            // bins 2 to 425. Only rises in dB count, each bin is floored at -110
                            // dB, and the sum is divided by fluxTop rather than by the number of
                            // bins summed.
                            int fluxTop = Math.min(bins, (int) (10000.0f / binHz));
                            float fluxSum = 0.0f;
                            for (int bin = 2; bin < fluxTop; bin++) {
                                float db = Math.max(10.0f * ((float) Math.log10(Math.max(power[bin], 1.0E-30f))), -110.0f);
                                fluxSum += Math.max(0.0f, db - previousDb[bin]);
                                previousDb[bin] = db;
                            }
                            float fluxNorm = fluxSum / fluxTop;
                            // The flux history is a 400-slot ring filled at 50 slots per second of
                            // elapsed time, so it covers 8 s. Slots skipped since the last frame
                            // are zeroed, and after a gap of more than 400 slots only the last 400
                            // are cleared, which wipes the ring exactly once.
                            long idx = (long) Math.floor(analyzer.elapsed * 50.0f);
                            if (idx - analyzer.fluxIndex > 400) {
                                analyzer.fluxIndex = idx - 400;
                            }
                            while (analyzer.fluxIndex < idx) {
                                analyzer.fluxIndex++;
                                fluxHistory[(int) (analyzer.fluxIndex % 400)] = 0.0f;
                            }
                            int slot = (int) (idx % 400);
                            // Frames that land in the same 20 ms slot keep the largest flux.
                            fluxHistory[slot] = Math.max(fluxHistory[slot], fluxNorm);
                            analyzer.tempoTimer = analyzer.tempoTimer + dt;
                            // Tempo is re-estimated at most about once per second, and only after
                            // 4 s of elapsed analysis.
                            if ((analyzer.tempoTimer > 1.0f) && (analyzer.elapsed > 4.0f)) {
                                analyzer.tempoTimer = 0.0f;
                                float[] ac = analyzer.autocorrelation;
                                float total = 0.0f;
                                for (float v : fluxHistory) {
                                    total += v;
                                }
                                // The mean of the whole ring is removed from both factors, so the
                                // autocorrelation measures variation only.
                                float mean = total / 400.0f;
                                // The lag range 16 to 43 maps to 3000/lag BPM, about 187.5 down to
                                // 69.8, because 50 slots per second times 60 gives 3000. Lags 15
                                // and 44 are also computed for interpolation, so ac must hold
                                // index 44.
                                int lagLo = (int) Math.floor(16.66666603088379d);
                                int lagHi = (int) Math.ceil(42.85714340209961d);
                                for (int lag = lagLo - 1; lag <= lagHi + 1; lag++) {
                                    float sum = 0.0f;
                                    for (int back = 0; back < 400 - lag; back++) {
                                        // The double modulo keeps the ring index in 0..399 when
                                        // fluxIndex - back is negative, since Java's % keeps the
                                        // sign of the dividend.
                                        float a = fluxHistory[(int) (((analyzer.fluxIndex - back) % 400) + 400) % 400] - mean;
                                        float b = fluxHistory[(int) (((analyzer.fluxIndex - (back + lag)) % 400) + 400) % 400] - mean;
                                        sum += a * b;
                                    }
                                    // Each lag's sum is averaged over its 400 - lag pairs, counted
                                    // back from the newest slot.
                                    ac[lag] = sum / (400 - lag);
                                }
                                int bestLag = 0;
                                float bestVal = -3.4028235E38f;
                                for (int lag = lagLo; lag <= lagHi; lag++) {
                                    float bpm = 3000.0f / lag;
                                    // The weight is a Gaussian in log(bpm/120) with width
                                    // TempoWeights.SIGMA, shrinking each lag's correlation the
                                    // further its tempo lies from 120 BPM.
                                    float gaussian = (float) Math.exp(((float) Math.pow(((float) (Math.log(bpm / 120.0f) / TempoWeights.SIGMA)), 2.0f)) * (-0.5f));
                                    float weighted = ac[lag] * gaussian;
                                    if (weighted > bestVal) {
                                        bestVal = weighted;
                                        bestLag = lag;
                                    }
                                }
                                // bestLag stays 0 only if no weighted value exceeds the starting
                                // bound. A peak whose raw correlation is not positive is
                                // discarded.
                                if (bestLag != 0 && !(ac[bestLag] <= 0.0f)) {
                                    float left = ac[bestLag - 1];
                                    float right = ac[bestLag + 1];
                                    float curvature = left - (ac[bestLag] * 2.0f) + right;
                                    // Parabolic refinement: for left 0.8, peak 1.0 and right 0.6,
                                    // the curvature is -0.6 and the offset -0.167, moving the lag
                                    // toward the stronger neighbour. A non-negative curvature
                                    // gives no offset.
                                    float interp = curvature < 0.0f ? 0.5f * (left - right) / curvature : 0.0f;
                                    float refinedLag = bestLag + interp;
                                    float tempoEstimate = 3000.0f / refinedLag;
                                    // An estimate within 4% of the current tempo nudges it 30% of
                                    // the way. Otherwise it replaces the tempo only when it agrees
                                    // within 4% with the previous estimate, so a new tempo needs
                                    // two consecutive matching estimates; the last estimate is
                                    // recorded either way.
                                    if (analyzer.tempo > 0.0f && Math.abs((tempoEstimate / analyzer.tempo) - 1.0f) < 0.04f) {
                                        analyzer.tempo += (tempoEstimate - analyzer.tempo) * 0.3f;
                                    } else if (analyzer.lastTempoEstimate > 0.0f && Math.abs((tempoEstimate / analyzer.lastTempoEstimate) - 1.0f) < 0.04f) {
                                        analyzer.tempo = tempoEstimate;
                                    }
                                    analyzer.lastTempoEstimate = tempoEstimate;
                                }
                            }
                            // Beat phase advances tempo/60 per second of dspDt, which is 0.032 at
                            // 120 BPM and dspDt 0.016. A detected beat pulls the phase 25% toward
                            // the nearest whole number, so 0.9 becomes 0.925.
                            if (analyzer.tempo > 0.0f) {
                                float oldPhase = analyzer.beatPhase;
                                analyzer.beatPhase += (analyzer.tempo * dspDt) / 60.0f;
                                if (beat) {
                                    analyzer.beatPhase -= (analyzer.beatPhase - ((float) Math.rint(analyzer.beatPhase))) * 0.25f;
                                }
                                // Crossing 0.5 emits once per cycle; reaching 1 wraps the phase
                                // and calls emitBeat.
                                if ((oldPhase < 0.5f) && (analyzer.beatPhase >= 0.5f)) {
                                    events.emit(16);
                                }
                                if (analyzer.beatPhase >= 1.0f) {
                                    analyzer.beatPhase -= 1.0f;
                                    analyzer.emitBeat(events);
                                }
                            } else if (beat) {
                                // Without a tempo estimate, each detected beat goes to emitBeat
                                // directly.
                                analyzer.emitBeat(events);
                            }
                            analyzer.sectionTime += dspDt;
                            if (beat) {
                                // A beat after a gap of more than 1.2 s starts a new pair and a
                                // new run. A second beat within 1.2 s of the pair start, after 6 s
                                // of analysis, consumes the pair. From level 0 it becomes Build
                                // when fastRms is under 80% of referenceRms, and Drop otherwise.
                                // From a nonzero level it becomes Drop only if the current section
                                // has lasted over 4 s.
                                if (t - analyzer.lastBeatTime > 1.2d) {
                                    analyzer.pairStart = t;
                                    analyzer.runStart = t;
                                } else if ((analyzer.pairStart > 0.0d) && (t - analyzer.pairStart < 1.2d) && (analyzer.elapsed > 6.0f)) {
                                    analyzer.pairStart = -1.0d;
                                    if ((analyzer.sectionLevel == 0) && (analyzer.fastRms < analyzer.referenceRms * 0.8f)) {
                                        analyzer.sectionLevel = 1;
                                        analyzer.section = SongSection.Build;
                                        analyzer.sectionTime = 0.0f;
                                        events.emit(512);
                                    } else if ((analyzer.sectionLevel == 0) || (analyzer.sectionTime > 4.0f)) {
                                        analyzer.sectionLevel = 2;
                                        analyzer.section = SongSection.Drop;
                                        analyzer.sectionTime = 0.0f;
                                        events.emit(128);
                                    }
                                }
                                // While a section is active, each beat resets referenceRms to the
                                // slow RMS, the baseline the next Build test compares against.
                                if (analyzer.sectionLevel != 0) {
                                    analyzer.referenceRms = analyzer.slowRms;
                                }
                                analyzer.lastBeatTime = t;
                            }
                            // The level falls back to 0 as Breakdown when no beat has come for
                            // over 3.5 s and the run before that lasted longer than 6 s.
                            if ((analyzer.sectionLevel != 0) && ((t - analyzer.lastBeatTime > 3.5d) && (analyzer.lastBeatTime - analyzer.runStart > 6.0d))) {
                                analyzer.sectionLevel = 0;
                                analyzer.section = SongSection.Breakdown;
                                analyzer.sectionTime = 0.0f;
                                events.emit(256);
                            }
                            // Intro becomes Groove once a run has lasted over 8 s and a beat came
                            // within the last second; no event is emitted for this change.
                            if ((analyzer.section == SongSection.Intro) && ((t - analyzer.lastBeatTime < 1.0d) && (analyzer.lastBeatTime - analyzer.runStart > 8.0d))) {
                                analyzer.section = SongSection.Groove;
                            }
                            analyzer.calm = analyzer.sectionLevel == 0;
                            for (int point = 0; point < 512; point++) {
                                // The waveform resamples fftN samples onto 512 points, taking
                                // every fourth sample when fftN is 2048. Samples in -1..1 map to
                                // 0..255 and are clamped, so 0.5 gives 192.
                                int src = Math.min(fftN - 1, (point * fftN) / 512);
                                waveform[point] = (byte) MathUtil.clampInt((int) ((samples[src] * 128.0f) + 128.0f), 0, 255);
                            }
                        } else {
                            // Without samples, every smoothed value fades by exp(-3·dt) and pulse
                            // by exp(-6·dt), and the waveform is flattened at 128. Resetting
                            // lastFrameTime gives the next real frame a dspDt of 0.
                            float fade = (float) Math.exp(-dt * 3.0f);
                            analyzer.bass *= fade;
                            analyzer.mids *= fade;
                            analyzer.highs *= fade;
                            analyzer.loudness *= fade;
                            analyzer.flash *= fade;
                            analyzer.energy *= fade;
                            analyzer.pulse *= (float) Math.exp(-dt * 6.0f);
                            for (int band = 0; band < 64; band++) {
                                bandLevels[band] = bandLevels[band] * fade;
                                bandBytes[band] = (byte) (bandLevels[band] * 255.0f);
                            }
                            for (int point = 0; point < 512; point++) {
                                waveform[point] = (byte) 128;
                            }
                            analyzer.lastFrameTime = 0.0d;
                        }
                        // The byte arrays are copied because the analyzer overwrites them every frame.
                        FrameData frame = new FrameData(analyzer.bass, analyzer.mids, analyzer.highs, analyzer.loudness, analyzer.pulse, analyzer.flash, analyzer.tempo, analyzer.energy, analyzer.beatPhase, analyzer.lastBeatNanos, analyzer.section, analyzer.calm, Arrays.copyOf(analyzer.bandBytes, analyzer.bandBytes.length), Arrays.copyOf(analyzer.waveform, analyzer.waveform.length));
                        // Readers of latestFrame get a whole new frame each iteration rather than
                        // changes to the previous one.
                        worker.latestFrame = frame;
                        long frameNs = System.nanoTime() - nowNs;
                        // Sleep aims at a 16 ms cycle: a frame taking 5 ms sleeps 11 ms, and one
                        // taking 15 ms or more still sleeps 1 ms. Integer division truncates, so
                        // 5.9 ms counts as 5.
                        long sleepMs = 16 - (frameNs / 1000000);
                        if (sleepMs < 1) {
                            sleepMs = 1;
                        }
                        // An interrupt makes sleep throw InterruptedException, which ends the loop
                        // and leaves run through sneakyRethrow; otherwise the loop stops only once
                        // running is false.
                        Thread.sleep(sleepMs);
                    }
                    return;
                }
                case 4: {
                    PendingRunnableHost host = (PendingRunnableHost) target;
                    Runnable pending = host.pendingRunnable;
                    if (pending != null) {
                        // The pending runnable is cleared only after it returns; if it throws, it
                        // stays set.
                        pending.run();
                        host.pendingRunnable = null;
                    }
                    return;
                }
                case 5: {
                    FontMetadataLoader loader = (FontMetadataLoader) target;
                    // Checking under the lock skips all work when no callback is registered;
                    // fetching and parsing then run outside the lock.
                    synchronized (loader.lock) {
                        if (loader.callback == null) {
                            return;
                        }
                    }
                    try {
                        FontResult font = loader.fetchFont();
                        int resultCode = font.resultCode;
                        // A nonzero result code becomes an exception so that it reaches onFailed
                        // through the catch below.
                        if (resultCode != 0) {
                            throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                        }
                        EmojiMetadata metadata;
                        try {
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            Typeface typeface = TypefaceFactory.create(loader.context, new FontResult[]{font});
                            MappedByteBuffer buffer = MathUtil.mapFile(loader.context, font.uri);
                            // Failing to map the font file or to build the typeface is also
                            // reported through onFailed. The two trace sections nest, and each
                            // finally closes its own.
                            if ((buffer == null) || (typeface == null)) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                metadata = new EmojiMetadata(typeface, MetadataReader.read(buffer));
                            } finally {
                                Trace.endSection();
                            }
                        } finally {
                            Trace.endSection();
                        }
                        // The callback is checked again under the lock because it may have been
                        // cleared while the font was loading. cleanup runs on both success and
                        // failure.
                        synchronized (loader.lock) {
                            if (loader.callback != null) {
                                loader.callback.onLoaded(metadata);
                            }
                        }
                        loader.cleanup();
                    } catch (Throwable failure) {
                        synchronized (loader.lock) {
                            if (loader.callback != null) {
                                loader.callback.onFailed(failure);
                            }
                        }
                        loader.cleanup();
                    }
                    return;
                }
                default: {
                    ProcessLifecycleTracker tracker = (ProcessLifecycleTracker) target;
                    // ON_PAUSE goes out when resumedCount is zero, and pauseSent records it.
                    // ON_STOP also needs startedCount zero and a pause already sent, so both can
                    // go out in one run, pause first.
                    if (tracker.resumedCount == 0) {
                        tracker.pauseSent = true;
                        tracker.registry.handleEvent(Lifecycle.Event.ON_PAUSE);
                    }
                    if ((tracker.startedCount == 0) && (tracker.pauseSent)) {
                        tracker.registry.handleEvent(Lifecycle.Event.ON_STOP);
                        tracker.stopSent = true;
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // The type parameter is inferred as RuntimeException here, so any Throwable, checked
            // or not, leaves run as itself without wrapping; the throw keyword only satisfies flow
            // analysis.
            throw sneakyRethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, so the original Throwable is thrown as it is
     * and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

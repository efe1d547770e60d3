package unnamed;

import android.graphics.Typeface;
import android.os.Trace;

import java.nio.MappedByteBuffer;
import java.util.Arrays;
import java.util.NoSuchElementException;

/**
 * Runs one of several jobs on target, chosen by kind. Any kind outside 0..5 treats target as a
 * ProcessLifecycleTracker, and a mismatched target throws ClassCastException.
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            switch (kind) {
                case 0: ((ScheduledTask) target).execute(); return;
                case 1: {
                    SemanticsChangeChecker owner = (SemanticsChangeChecker) target;
                    Trace.beginSection("Compose:semantics:measureAndLayout");
                    try {
                        owner.composeView.measureAndLayout(true);
                    } finally {
                        Trace.endSection();
                    }
                    Trace.beginSection("Compose:semantics:checkForSemanticsChanges");
                    try {
                        owner.checkForSemanticsChanges();
                    } finally {
                        Trace.endSection();
                    }
                    // If either section throws, checkPending stays true.
                    owner.checkPending = false;
                    return;
                }
                case 2: {
                    ContentCaptureTracker changeChecker = (ContentCaptureTracker) target;
                    if (changeChecker.isEnabled()) {
                        Trace.beginSection("ContentCapture:changeChecker");
                        try {
                            ComposeHostView view = changeChecker.hostView;
                            view.measureAndLayout(true);
                            IntSet set = changeChecker.knownNodeIds;
                            int[] values = set.elements;
                            long[] metadata = set.metadata;
                            // With fewer than two metadata words there are no slots to scan.
                            int last = metadata.length - 2;
                            // Walk the occupied slots of the open-addressing set, one metadata byte per slot
                            if (last >= 0) {
                                int i = 0;
                                for (; true; i++) {
                                    long slot = metadata[i];
                                    // This tests whether any slot in this metadata word is
                                    // occupied. A word whose eight bytes are all empty or deleted
                                    // is skipped whole.
                                    if ((((~slot) << 7) & slot & -9187201950435737472L) != -9187201950435737472L) {
                                        // Every word before the last yields 8 slots. At i == last
                                        // the sign trick gives 7.
                                        int restrict = 8 - ((~(i - last)) >>> 31);
                                        for (int restrict2 = 0; restrict2 < restrict; restrict2++) {
                                            // A metadata byte below 128 marks an occupied slot.
                                            // The word is shifted one byte per slot.
                                            if ((255 & slot) < 128) {
                                                // Word i covers slots 8i..8i+7, so byte 3 of word 2
                                                // is element 19.
                                                int id = values[(i << 3) + restrict2];
                                                if (!changeChecker.getCurrentNodes().contains(id)) {
                                                    changeChecker.pendingEvents.add(new CaptureEvent(id, changeChecker.currentTimestamp, CaptureEventType.VIEW_DISAPPEAR, null));
                                                    changeChecker.eventSignal.trySend(EmptySignal.INSTANCE);
                                                }
                                            }
                                            slot >>= 8;
                                        }
                                        if (restrict != 8) break;
                                    }
                                    if (i == last) break;
                                }
                            }
                            Trace.beginSection("ContentCapture:sendAppearEvents");
                            try {
                                changeChecker.sendAppearEvents(view.getSemanticsOwner().getRootNode(), changeChecker.previousSnapshot);
                            } finally {
                                Trace.endSection();
                            }
                            // Known ids are replaced only after disappear and appear events are
                            // sent, so the next pass diffs against this one.
                            changeChecker.updateKnownNodes(changeChecker.getCurrentNodes());
                            changeChecker.refreshSnapshot();
                            // This is reached only when the checker is enabled and the pass does
                            // not throw.
                            changeChecker.checkScheduled = false;
                        } finally {
                            Trace.endSection();
                        }
                    }
                    return;
                }
                case 3: {
                    AudioAnalysisWorker worker = (AudioAnalysisWorker) target;
                    AudioAnalysisWorker speechWorker = worker;
                    SpectrumAnalyzer synth = new SpectrumAnalyzer(2048);
                    float[] fftOut = new float[2048];
                    EventCallback result = new EventCallback(7, speechWorker);
                    long prevNs = System.nanoTime();
                    // Loops until running is cleared. An interrupt during sleep leaves through
                    // sneakyRethrow.
                    while (speechWorker.running) {
                        long nowNs = System.nanoTime();
                        // dt is capped at 0.1 s so a stalled frame does not jump the smoothers.
                        float dt = MathUtil.clamp((float) (nowNs - prevNs) / 1000000000.0f, 0.0f, 0.1f);
                        prevNs = nowNs;
                        AudioSource processor = speechWorker.host.player.audioSource;
                        // Buffers follow the source's buffer size, so the FFT size can change
                        // between frames.
                        if ((processor != null) && (fftOut.length != processor.bufferSize())) {
                            fftOut = new float[processor.bufferSize()];
                            synth = new SpectrumAnalyzer(processor.bufferSize());
                        }
                        // The value read back is used both as the has-data flag and as the sample
                        // rate in Hz (see binHz). A null source or a non-positive result takes the
                        // fade branch.
                        int specWithMapping = processor != null ? processor.read(fftOut, ((Number) speechWorker.sourceParam.get()).intValue()) : 0;
                        double t = nowNs / 1000000000.0;
                        SpectrumAnalyzer core = synth;
                        int fftN = core.size;
                        byte[] style = core.bandBytes;
                        byte[] styles = core.waveform;
                        float[] amps = core.bandLevels;
                        float[] re = core.real;
                        float[] im = core.imag;
                        float[] cos = core.cosTable;
                        float[] sin = core.sinTable;
                        float[] power = core.power;
                        float[] smooth = core.previousDb;
                        float[] mapped = core.fluxHistory;
                        ValueDeque onsets = core.onsetTimes;
                        if (specWithMapping > 0) {
                            double dspDtUnclamped = core.lastFrameTime;
                            // dspDt is 0 on the first frame after silence (lastFrameTime reset
                            // below) and is capped at 0.25 s.
                            float dspDt = dspDtUnclamped == 0.0d ? 0.0f : MathUtil.clamp((float) (t - dspDtUnclamped), 0.0f, 0.25f);
                            core.lastFrameTime = t;
                            core.elapsed += dspDt;
                            for (int i = 0; i < fftN; i++) {
                                re[i] = fftOut[i] * core.window[i];
                                im[i] = 0.0f;
                            }
                            // Bit-reversal permutation
                            int j = 0;
                            int i = 1;
                            while (i < fftN) {
                                // This increments j as the bit-reversed counterpart of i. With
                                // fftN = 8, i = 1 pairs with j = 4 and i = 3 with j = 6. Swapping
                                // only when i < j swaps each pair once. fftN must be a power of
                                // two.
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
                                int step = fftN / len;
                                for (int i2 = 0; i2 < fftN; i2 += len) {
                                    for (int k = 0; k < half; k++) {
                                        // k * step reaches at most fftN/2 - 1, so the cos and sin
                                        // tables need fftN/2 entries.
                                        float wReal = cos[k * step];
                                        float wImag = sin[k * step];
                                        int u = i2 + k;
                                        int v = i2 + k + half;
                                        float tRe = (re[v] * wReal) - (im[v] * wImag);
                                        float tIm = (re[v] * wImag) + (im[v] * wReal);
                                        re[v] = re[u] - tRe;
                                        im[v] = im[u] - tIm;
                                        re[u] = re[u] + tRe;
                                        im[u] = im[u] + tIm;
                                    }
                                }
                            }
                            int bins = fftN / 2;
                            // Only the first fftN/2 bins are kept, and power is scaled by 1/N².
                            // binHz is rate/N, so 48000/2048 is about 23.4 Hz.
                            float invN2 = 1.0f / ((float) fftN * fftN);
                            for (int i3 = 0; i3 < bins; i3++) {
                                power[i3] = ((re[i3] * re[i3]) + (im[i3] * im[i3])) * invN2;
                            }
                            float binHz = specWithMapping / (float) fftN;
                            core.binWidth = binHz;
                            float msSq = 0.0f;
                            for (int i4 = 0; i4 < fftN; i4++) {
                                msSq += fftOut[i4] * fftOut[i4];
                            }
                            float rms = (float) Math.sqrt(msSq / fftN);
                            core.bass = SpectrumAnalyzer.smooth(core.bass, core.normalize(SpectrumAnalyzer.compress(core.bandEnergy(30.0f, 160.0f)), 0), dt);
                            core.mids = SpectrumAnalyzer.smooth(core.mids, core.normalize(SpectrumAnalyzer.compress(core.bandEnergy(300.0f, 2000.0f)), 1), dt);
                            core.highs = SpectrumAnalyzer.smooth(core.highs, core.normalize(SpectrumAnalyzer.compress(core.bandEnergy(3000.0f, 10000.0f)), 2), dt);
                            core.loudness = SpectrumAnalyzer.smooth(core.loudness, core.normalize(rms, 3), dt);
                            for (int m2 = 0; m2 < 64; m2++) {
                                // Band edges are geometric, 40·400^(m/64): band 0 starts at 40 Hz
                                // and band 63 ends at 16000 Hz.
                                float mel = (float) Math.pow(400.0d, m2 / 64.0f) * 40.0f;
                                float melNext = (float) Math.pow(400.0d, (m2 + 1) / 64.0f) * 40.0f;
                                float db = (float) Math.log(((core.bandEnergy(mel, melNext) * 100000.0f) + 1.0f));
                                float adapt = core.bandPeaks[m2];
                                // The per-band peak decays 0.1% per frame unless exceeded. The
                                // 0.001 floor keeps the division finite when a band is silent.
                                float peak = Math.max(db, adapt * 0.999f);
                                core.bandPeaks[m2] = peak;
                                float raw = Math.min(1.0f, db / Math.max(peak, 0.001f));
                                float prev = amps[m2];
                                float next = SpectrumAnalyzer.follow(prev, raw, dt, 25.0f, 7.0f);
                                amps[m2] = next;
                                // Levels 0..1 map to 0..255. Bytes above 127 read back negative as
                                // signed bytes.
                                style[m2] = (byte) (next * 255.0f);
                            }
                            boolean beat = core.lowDetector.detect(SpectrumAnalyzer.compress(core.bandEnergy(30.0f, 90.0f)), dt);
                            boolean mid = core.midDetector.detect(SpectrumAnalyzer.compress(core.bandEnergy(1000.0f, 4000.0f)), dt);
                            boolean high = core.highDetector.detect((float) Math.log(((core.bandEnergy(7000.0f, 14000.0f) * 100000.0f) + 1.0f)), dt);
                            // The pulse decays as exp(-6·dt), which is about 0.905 per frame at 60
                            // fps.
                            core.pulse = core.pulse * ((float) Math.exp((0.0f - dt) * 6.0f));
                            if (beat) {
                                core.pulse = 1.0f;
                                core.lastBeatNanos = System.nanoTime();
                                onsets.addLast(t);
                                // Event values are distinct bits: 1, 2, 4, 16, 128, 256 and 512.
                                result.emit(1);
                            }
                            if (mid) {
                                result.emit(2);
                            }
                            if (high) {
                                result.emit(4);
                            }
                            while (!onsets.isEmpty()) {
                                if (onsets.isEmpty()) {
                                    throw new NoSuchElementException("ArrayDeque is empty.");
                                }
                                if (!(t - ((Number) onsets.elements[onsets.head]).doubleValue() > 4.0d)) {
                                    break;
                                }
                                onsets.removeFirst();
                            }
                            // Onsets per second over the last 4 s, so 8 onsets give 2.0.
                            core.onsetRate = onsets.size / 4.0f;
                            float eTarget = (core.loudness * 0.5f) + (Math.min(1.0f, core.onsetRate / 2.2f) * 0.5f);
                            core.energy = SpectrumAnalyzer.follow(core.energy, eTarget, dt, 0.6f, 0.4f);
                            // The time constants are 0.3 s and 6 s. Deriving the coefficient from
                            // dt keeps them independent of frame rate.
                            core.fastRms = core.fastRms + ((1.0f - ((float) Math.exp((0.0f - dt) / 0.3f))) * (rms - core.fastRms));
                            core.slowRms = core.slowRms + ((1.0f - ((float) Math.exp((0.0f - dt) / 6.0f))) * (rms - core.slowRms));
                            float eTargetAdaptive = (core.pulse * 0.55f) * 1.0f;
                            core.flash = SpectrumAnalyzer.follow(core.flash, eTargetAdaptive, dt, 7.0f, 4.0f);
                            // Flux uses bins 2 up to 10 kHz, skipping the two lowest bins. At 23.4
                            // Hz per bin that is bins 2..426.
                            int topo = Math.min(bins, (int) (10000.0f / binHz));
                            float fluxSum = 0.0f;
                            for (int i5 = 2; i5 < topo; i5++) {
                                // The 1e-30 floor avoids log10(0), and the dB value is clamped at
                                // -110. Only rises over the previous frame count as flux.
                                float db2 = Math.max(10.0f * ((float) Math.log10(Math.max(power[i5], 1.0E-30f))), -110.0f);
                                fluxSum += Math.max(0.0f, db2 - smooth[i5]);
                                smooth[i5] = db2;
                            }
                            float fluxNorm = fluxSum / topo;
                            // Flux history is a 400-slot ring sampled at 50 Hz, which spans 8 s.
                            long idx = (long) Math.floor(core.elapsed * 50.0f);
                            // After a gap longer than the ring, at most one lap is cleared.
                            if (idx - core.fluxIndex > 400) {
                                core.fluxIndex = idx - 400;
                            }
                            while (core.fluxIndex < idx) {
                                core.fluxIndex++;
                                mapped[(int) (core.fluxIndex % 400)] = 0.0f;
                            }
                            int slot = (int) (idx % 400);
                            // Frames landing in the same 20 ms slot keep the larger flux.
                            mapped[slot] = Math.max(mapped[slot], fluxNorm);
                            core.tempoTimer = core.tempoTimer + dt;
                            // Tempo is re-estimated about once per second, and only after 4 s of
                            // audio.
                            if ((core.tempoTimer > 1.0f) && (core.elapsed > 4.0f)) {
                                core.tempoTimer = 0.0f;
                                float[] ac = core.autocorrelation;
                                float mean = 0.0f;
                                for (float v : mapped) {
                                    mean += v;
                                }
                                float mean2 = mean / 400.0f;
                                int lagLo = (int) ((float) Math.floor(16.66666603088379d));
                                // The lag range covers 16 to 43 flux slots at 50 per second, which
                                // is 3000/lag BPM: 16 gives 187.5 BPM and 43 gives about 69.8 BPM.
                                int lagHi = (int) ((float) Math.ceil(42.85714340209961d));
                                // Lags one past each end are also filled so that ac[bestLag - 1]
                                // and ac[bestLag + 1] exist for interpolation, so autocorrelation
                                // needs at least lagHi + 2 entries.
                                for (int lag = lagLo - 1; lag <= lagHi + 1; lag++) {
                                    float sum = 0.0f;
                                    for (int i6 = 0; i6 < 400 - lag; i6++) {
                                        // The double modulo keeps the ring index in 0..399 when
                                        // fluxIndex - i6 is negative, since Java's % keeps the
                                        // sign of the dividend.
                                        float a = mapped[(int) (((core.fluxIndex - i6) % 400) + 400) % 400] - mean2;
                                        float b = mapped[(int) (((core.fluxIndex - (i6 + lag)) % 400) + 400) % 400] - mean2;
                                        sum += a * b;
                                    }
                                    ac[lag] = sum / (400 - lag);
                                }
                                int bestLag = 0;
                                float bestVal = -3.4028235E38f;
                                for (int lag2 = lagLo; lag2 <= lagHi; lag2++) {
                                    float reverseBeat = 3000.0f / lag2;
                                    // Log-normal weighting centred on 120 BPM favours lags near
                                    // that tempo.
                                    float gaussian = (float) Math.exp(((float) Math.pow(((float) (Math.log(reverseBeat / 120.0f) / TempoWeights.SIGMA)), 2.0f)) * (-0.5f));
                                    float weighted = ac[lag2] * gaussian;
                                    if (weighted > bestVal) {
                                        bestVal = weighted;
                                        bestLag = lag2;
                                    }
                                }
                                if (bestLag != 0 && !(ac[bestLag] <= 0.0f)) {
                                    float left = ac[bestLag - 1];
                                    float right = ac[bestLag + 1];
                                    float curvature = left - (ac[bestLag] * 2.0f) + right;
                                    // Parabolic peak refinement applies only when curvature < 0,
                                    // meaning a real peak. For example, left 1, centre 2 and right
                                    // 1.5 give curvature -1.5 and an offset of +0.167 lag toward
                                    // the right.
                                    float interp = curvature < 0.0f ? 0.5f * (left - right) / curvature : 0.0f;
                                    float lagR = bestLag + interp;
                                    float tempoEstimate = 3000.0f / lagR;
                                    // An estimate within 4% of the current tempo blends in by 30%,
                                    // so 120 then 124 gives 121.2. Otherwise it replaces the tempo
                                    // only if it is within 4% of the previous estimate, so one
                                    // stray value cannot move it.
                                    if (core.tempo > 0.0f && Math.abs((tempoEstimate / core.tempo) - 1.0f) < 0.04f) {
                                        core.tempo += (tempoEstimate - core.tempo) * 0.3f;
                                    } else if (core.lastTempoEstimate > 0.0f && Math.abs((tempoEstimate / core.lastTempoEstimate) - 1.0f) < 0.04f) {
                                        core.tempo = tempoEstimate;
                                    }
                                    core.lastTempoEstimate = tempoEstimate;
                                }
                            }
                            if (core.tempo > 0.0f) {
                                float oldN = core.beatPhase;
                                core.beatPhase += (core.tempo * dspDt) / 60.0f;
                                if (beat) {
                                    // A detected beat pulls the phase 25% toward the nearest whole
                                    // beat.
                                    core.beatPhase -= (core.beatPhase - ((float) Math.rint(core.beatPhase))) * 0.25f;
                                }
                                // Bit 16 marks the half-beat crossing. dspDt ≤ 0.25 keeps each
                                // step below one beat, so one subtraction suffices.
                                if ((oldN < 0.5f) && (core.beatPhase >= 0.5f)) {
                                    result.emit(16);
                                }
                                if (core.beatPhase >= 1.0f) {
                                    core.beatPhase -= 1.0f;
                                    core.emitBeat(result);
                                }
                            } else if (beat) {
                                core.emitBeat(result);
                            }
                            core.sectionTime += dspDt;
                            if (beat) {
                                // A beat after a gap over 1.2 s starts a new run.
                                if (t - core.lastBeatTime > 1.2d) {
                                    core.pairStart = t;
                                    core.runStart = t;
                                } else if ((core.pairStart > 0.0d) && (t - core.pairStart < 1.2d) && (core.elapsed > 6.0f)) {
                                    core.pairStart = -1.0d;
                                    if ((core.intensity == 0) && (core.fastRms < core.referenceRms * 0.8f)) {
                                        SongSection section = SongSection.Build;
                                        core.intensity = 1;
                                        core.section = section;
                                        core.sectionTime = 0.0f;
                                        result.emit(512);
                                    } else if ((core.intensity == 0) || (core.sectionTime > 4.0f)) {
                                        SongSection section = SongSection.Drop;
                                        core.intensity = 2;
                                        core.section = section;
                                        core.sectionTime = 0.0f;
                                        result.emit(128);
                                    }
                                }
                                // While intense, each beat resets the reference to the slow RMS.
                                if (core.intensity != 0) {
                                    core.referenceRms = core.slowRms;
                                }
                                core.lastBeatTime = t;
                            }
                            // Breakdown follows 3.5 s without beats after a run longer than 6 s.
                            if ((core.intensity != 0) && ((t - core.lastBeatTime > 3.5d) && (core.lastBeatTime - core.runStart > 6.0d))) {
                                SongSection section = SongSection.Breakdown;
                                core.intensity = 0;
                                core.section = section;
                                core.sectionTime = 0.0f;
                                result.emit(256);
                            }
                            if ((core.section == SongSection.Intro) && ((t - core.lastBeatTime < 1.0d) && (core.lastBeatTime - core.runStart > 8.0d))) {
                                core.section = SongSection.Groove;
                            }
                            core.calm = core.intensity == 0;
                            for (int ti = 0; ti < 512; ti++) {
                                // The waveform is resampled to 512 points. A sample s becomes
                                // s·128 + 128 clamped to 0..255, so 0.5 gives 192 and silence
                                // gives 128.
                                int src = Math.min(fftN - 1, (ti * fftN) / 512);
                                styles[ti] = (byte) MathUtil.clampInt((int) ((fftOut[src] * 128.0f) + 128.0f), 0, 255);
                            }
                        } else {
                            float fade = (float) Math.exp((0.0f - dt) * 3.0f);
                            core.bass *= fade;
                            core.mids *= fade;
                            core.highs *= fade;
                            core.loudness *= fade;
                            core.flash *= fade;
                            core.energy *= fade;
                            core.pulse *= (float) Math.exp((0.0f - dt) * 6.0f);
                            for (int c = 0; c < 64; c++) {
                                amps[c] = amps[c] * fade;
                                style[c] = (byte) (amps[c] * 255.0f);
                            }
                            for (int w = 0; w < 512; w++) {
                                styles[w] = (byte) 128;
                            }
                            // Resetting lastFrameTime makes the next data frame's dspDt zero.
                            core.lastFrameTime = 0.0d;
                        }
                        // The byte arrays are copied because core overwrites them every frame.
                        FrameData featureData = new FrameData(core.bass, core.mids, core.highs, core.loudness, core.pulse, core.flash, core.tempo, core.energy, core.beatPhase, core.lastBeatNanos, core.section, core.calm, Arrays.copyOf(core.bandBytes, core.bandBytes.length), Arrays.copyOf(core.waveform, core.waveform.length));
                        speechWorker.latestFrame = featureData;
                        long frameNs = System.nanoTime() - nowNs;
                        // This targets about 16 ms per frame and always sleeps at least 1 ms. A 5
                        // ms frame sleeps 11 ms.
                        long sleepMs = 16 - (frameNs / 1000000);
                        if (sleepMs < 1) {
                            sleepMs = 1;
                        }
                        Thread.sleep(sleepMs);
                    }
                    return;
                }
                case 4: {
                    PendingRunnableHost view2 = (PendingRunnableHost) target;
                    Runnable pending = view2.pendingRunnable;
                    if (pending != null) {
                        pending.run();
                        // Cleared only after a normal return. If the runnable throws, it stays
                        // set.
                        view2.pendingRunnable = null;
                    }
                    return;
                }
                case 5: {
                    FontMetadataLoader compat = (FontMetadataLoader) target;
                    synchronized (compat.lock) {
                        // No callback means nobody waits for the result, so nothing is fetched.
                        if (compat.callback == null) {
                            return;
                        }
                    }
                    try {
                        FontResult result2 = compat.fetchFont();
                        int resultCode = result2.resultCode;
                        if (resultCode == 2) {
                            synchronized (compat.lock) {
                            }
                        }
                        // A non-zero code is routed through the catch below to onFailed.
                        if (resultCode != 0) {
                            throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                        }
                        EmojiMetadata metadata2;
                        try {
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            Typeface typeface = TypefaceFactory.create(compat.context, new FontResult[]{result2});
                            MappedByteBuffer buffer = MathUtil.mapFile(compat.context, result2.uri);
                            if ((buffer == null) || (typeface == null)) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                metadata2 = new EmojiMetadata(typeface, MetadataReader.read(buffer));
                            } finally {
                                Trace.endSection();
                            }
                        } finally {
                            Trace.endSection();
                        }
                        // callback is re-read under the lock because the fetch ran outside it. An
                        // exception from onLoaded also reaches onFailed.
                        synchronized (compat.lock) {
                            if (compat.callback != null) {
                                compat.callback.onLoaded(metadata2);
                            }
                        }
                        compat.cleanup();
                    } catch (Throwable t2) {
                        synchronized (compat.lock) {
                            if (compat.callback != null) {
                                compat.callback.onFailed(t2);
                            }
                        }
                        compat.cleanup();
                    }
                    return;
                }
                default: {
                    ProcessLifecycleTracker tracker = (ProcessLifecycleTracker) target;
                    // ON_PAUSE is sent once no activity is resumed. ON_STOP is sent only after a
                    // pause, so stop always follows pause.
                    if (tracker.resumedCount == 0) {
                        tracker.pauseSent = true;
                        tracker.registry.handleEvent(LifecycleEvent.ON_PAUSE);
                    }
                    if ((tracker.startedCount == 0) && (tracker.pauseSent)) {
                        tracker.registry.handleEvent(LifecycleEvent.ON_STOP);
                        tracker.stopSent = true;
                    }
                    return;
                }
            }
        } catch (Throwable undeclared$) {
            // Rethrows checked exceptions such as InterruptedException unwrapped, even though
            // run() declares none.
            throw sneakyRethrow(undeclared$);
        }
    }

    /**
     * Never returns normally. The return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Content lambdas for the animation activity, with one class covering several call sites chosen by
 * variant. Each invocation first checks whether Compose may skip the block, optionally brackets
 * the work with trace start and end events, and then calls CreateView, DisplayLoader or
 * AnimationContent on the captured activity. No state is kept between calls beyond the activity
 * and the variant fixed at construction, so invocations are independent of each other.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.renvatia.tumkur.ui.activities.AnimationActivity;

import kotlin.jvm.functions.Function2;

public final class ActivityEventLambda implements Function2 {

    /**
     * Values 0 to 8 pick a specific branch; every other value falls through to the default branch.
     */
    public final int variant;

    /**
     * The activity whose composables every branch calls.
     */
    public final AnimationActivity activity;

    public ActivityEventLambda(AnimationActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch returns Unit, the value a Kotlin function type that returns nothing must
        // produce.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        AnimationActivity animationActivity = this.activity;
        // Each variant renders one composable block of the activity
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Compose passes its changed flags boxed; the low two bits say whether the block's
                // inputs may have changed.
                int changed = ((Number) changedArg).intValue();
                // Skips only when the low bits equal 2 (no change reported) and the composer
                // allows skipping; skipToGroupEnd then moves past the stored group without
                // re-running it. Example: changed = 6 gives 6 & 3 = 2, so with skipping on,
                // CreateView is not called.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Tracing is checked again before the end event so start and end stay paired;
                    // the numeric key and label only identify this block in trace output.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-436620995, changed, -1, "com.renvatia.tumkur.ui.activities.AnimationActivity.CreateView.startDownload.<anonymous>.<anonymous> (AnimationActivity.kt:235)");
                    }
                    // Passes 0 as changed flags, so CreateView gets no hint that anything is
                    // unchanged and decides for itself.
                    animationActivity.CreateView(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            // Variants 1 and 4 to 8 and the default branch all make the same
            // AnimationContent(false) call and differ only in their trace key and label.
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // The same skip rule as variant 0: the block is re-run only when the flags or the
                // composer forbid skipping.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-254863159, changed, -1, "com.renvatia.tumkur.ui.activities.AnimationActivity.onCreate.<anonymous> (AnimationActivity.kt:88)");
                    }
                    // The 6 is a fixed changed-flag value rather than the caller's changed, so the
                    // callee's skip decision does not depend on this lambda's own flags.
                    animationActivity.AnimationContent(false, composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            // Variant 2 shows the loader in place of animation content.
            case 2: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(749517897, changed, -1, "com.renvatia.tumkur.ui.activities.AnimationActivity.onCreate.<anonymous> (AnimationActivity.kt:104)");
                    }
                    // DisplayLoader, like CreateView, receives 0 and so gets no stability hints
                    // from this call.
                    animationActivity.DisplayLoader(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            // Variant 3 is the only branch that passes true to AnimationContent.
            case 3: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(885475832, changed, -1, "com.renvatia.tumkur.ui.activities.AnimationActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (AnimationActivity.kt:134)");
                    }
                    // The fixed value 6 is passed here too, so the true and false branches differ
                    // only in the boolean argument.
                    animationActivity.AnimationContent(true, composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            // Variants 4 to 8 are identical in behaviour; a change to one of them needs the same
            // change in the others to keep them consistent.
            case 4: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-577204095, changed, -1, "com.renvatia.tumkur.ui.activities.AnimationActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (AnimationActivity.kt:141)");
                    }
                    // The call is made only on the non-skipping path; a skipped group keeps
                    // whatever AnimationContent emitted last time.
                    animationActivity.AnimationContent(false, composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    // Skipping leaves the previously emitted content in place, so no trace events
                    // are emitted for a skipped run.
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1296838791, changed, -1, "com.renvatia.tumkur.ui.activities.AnimationActivity.onCreate.<anonymous>.<anonymous> (AnimationActivity.kt:155)");
                    }
                    animationActivity.AnimationContent(false, composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1696295917, changed, -1, "com.renvatia.tumkur.ui.activities.AnimationActivity.onCreate.<anonymous> (AnimationActivity.kt:170)");
                    }
                    animationActivity.AnimationContent(false, composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1211506340, changed, -1, "com.renvatia.tumkur.ui.activities.AnimationActivity.onCreate.<anonymous> (AnimationActivity.kt:176)");
                    }
                    animationActivity.AnimationContent(false, composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1134633243, changed, -1, "com.renvatia.tumkur.ui.activities.AnimationActivity.onCreate.<anonymous> (AnimationActivity.kt:189)");
                    }
                    animationActivity.AnimationContent(false, composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            // Catches any variant outside 0 to 8, so an unexpected value still renders
            // AnimationContent(false) rather than failing.
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1063423281, changed, -1, "com.renvatia.tumkur.ui.activities.AnimationActivity.onNetworkReconnected.<anonymous>.<anonymous>.<anonymous> (AnimationActivity.kt:609)");
                    }
                    // Same call as variants 1 and 4 to 8; only the trace identity above differs.
                    animationActivity.AnimationContent(false, composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Returned on both the skip and the run paths, so callers cannot tell from the
                // result which one happened.
                return unit;
            }
        }
    }
}

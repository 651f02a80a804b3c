/*
 * Handles back presses with one OnBackPressedCallback, enabled from construction, that switches on
 * an integer kind. Each branch casts target to the type that kind expects, then finishes the task,
 * asks HomeActivity to close the fragment or leave its top level, or pops the fragment manager
 * back stack. Most fragment branches check whether the host activity is a HomeActivity and pop the
 * back stack otherwise. Kinds 0 to 13 catch any Exception and only print it. Kind 14 only logs,
 * and any other kind casts target to AuthState and calls leaveApp.
 */
package app.home

import androidx.activity.OnBackPressedCallback
import app.bookmarks.ActionListener
import app.bookmarks.ActivityRedirectFragment
import app.bookmarks.BackStackFragment
import app.bookmarks.BottomNavFragment
import app.bookmarks.BottomSheetFragment
import app.bookmarks.ChatFragment
import app.bookmarks.DashboardFragment
import app.bookmarks.GuestBrowsingFragment
import app.bookmarks.HomeTabFragment
import app.bookmarks.ListFragment
import app.bookmarks.MainFragment
import app.bookmarks.NetworkFragment
import app.bookmarks.OnboardingFragment
import app.bookmarks.TransactionHandler
import app.viewmodel.AuthState
import com.renvatia.tumkur.ui.activities.HomeActivity
import com.renvatia.tumkur.ui.activities.MainActivity
import io.sentry.android.core.SentryLogcatAdapter

/** Shared back-press handler; [kind] selects how the back press is handled for [target]. */
class BackPressCallback(
    val target: Any,
    val kind: Int,
) : OnBackPressedCallback(true) {
    /**
     * Because the callback is enabled, every press reaches this method, and the system's default
     * back action never runs, even when a branch fails or does nothing. A kind whose target has
     * the wrong type fails at the cast.
     */
    override fun handleOnBackPressed() {
        when (kind) {
            // A target that is not a HomeActivity throws ClassCastException, which is caught
            // below, so the press is consumed with no navigation.
            BACK_HOME -> try {
                (target as HomeActivity).backFromTopLevel()
            } catch (e: Exception) {
                // Printing the stack trace is the only handling. The same holds for every catch
                // below, including IllegalStateException from requireActivity on a fragment that
                // is no longer attached.
                e.printStackTrace()
            }
            BACK_MAIN -> try {
                (target as MainFragment).apply {
                    // Under HomeActivity the fragment is passed to closeFragment; under any other host
                    // the fragment manager's back stack is popped instead.
                    if (requireActivity() is HomeActivity) {
                        (requireActivity() as HomeActivity).closeFragment(this@apply)
                    } else {
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // finishAffinity closes this activity and the activities beneath it in the task that
            // share its affinity, whatever the host type.
            BACK_ACTIVITY_REDIRECT -> try {
                (target as ActivityRedirectFragment).requireActivity().finishAffinity()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            BACK_CHAT -> try {
                (target as ChatFragment).apply {
                    // The chat view gets the press first, whether or not the chat is top-level; a
                    // null chatView skips this step.
                    chatView?.onBackPressed()
                    // A nested chat calls showTabs(0) and then closeFragment(this); a top-level chat
                    // calls backFromTopLevel(). Every path here assumes a HomeActivity host.
                    if (!isTopLevel) {
                        (requireActivity() as HomeActivity).showTabs(0)
                        (requireActivity() as HomeActivity).closeFragment(this)
                    } else (requireActivity() as HomeActivity).backFromTopLevel()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            BACK_NETWORK -> try {
                (target as NetworkFragment).apply {
                    // A host that is neither HomeActivity nor MainActivity matches neither check,
                    // so the press does nothing here.
                    if (requireActivity() is HomeActivity) {
                        (requireActivity() as HomeActivity).backFromTopLevel()
                    } else if (requireActivity() is MainActivity) {
                        (requireActivity() as MainActivity).finishAffinity()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            BACK_BACKSTACK -> try {
                (target as BackStackFragment).apply {
                    if (requireActivity() is HomeActivity) {
                        (requireActivity() as HomeActivity).closeFragment(this)
                    } else {
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            BACK_HOME_TAB -> try {
                (target as HomeTabFragment).apply {
                    // The toolbar is shown again before the tab fragment is closed, so it is
                    // visible once the fragment is gone.
                    if (requireActivity() is HomeActivity) {
                        (requireActivity() as HomeActivity).showToolbar()
                        (requireActivity() as HomeActivity).closeFragment(this)
                    } else {
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            BACK_GUEST -> try {
                (target as GuestBrowsingFragment).apply {
                    // A missing link anywhere in the settings chain gives true; a present value
                    // counts as allowed only when its toInt() is 1. For example, 1 gives true and
                    // 0 gives false.
                    val guestAllowed =
                            defaultData.theme?.app_settings?.general_settings?.guest_browsing_allowed_bool
                                    ?.let { it.toInt() == 1 } ?: true
                    // Both conditions are needed to close the fragment. If guest browsing is
                    // disallowed, the task finishes even under HomeActivity, and any other host
                    // always finishes.
                    if (requireActivity() is HomeActivity && guestAllowed) {
                        (requireActivity() as HomeActivity).closeFragment(this)
                    } else {
                        requireActivity().finishAffinity()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            BACK_DASHBOARD -> try {
                (target as DashboardFragment).apply {
                    if (requireActivity() is HomeActivity) {
                        // A top-level dashboard calls backFromTopLevel(); a nested one calls
                        // closeFragment(this).
                        if (isTopLevel) {
                            (requireActivity() as HomeActivity).backFromTopLevel()
                        } else {
                            (requireActivity() as HomeActivity).closeFragment(this)
                        }
                    } else {
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Uses the same close-or-pop rule as the back-stack, list and onboarding branches:
            // closeFragment under HomeActivity, popBackStack anywhere else.
            BACK_ACTION_LIST -> try {
                (target as ActionListener).apply {
                    if (requireActivity() is HomeActivity) {
                        (requireActivity() as HomeActivity).closeFragment(this)
                    } else {
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Behaves the same as the bottom-sheet branch below, only for a BottomNavFragment
            // target.
            BACK_BOTTOM_NAV -> try {
                (target as BottomNavFragment).apply {
                    if (requireActivity() is HomeActivity) {
                        // A missing arguments bundle or "fromBottom" key reads as false and takes
                        // the closeFragment(this) path.
                        if (arguments?.getBoolean("fromBottom") == true) {
                            (requireActivity() as HomeActivity).backFromTopLevel()
                        } else {
                            (requireActivity() as HomeActivity).closeFragment(this)
                        }
                    } else {
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            BACK_BOTTOM_SHEET -> try {
                (target as BottomSheetFragment).apply {
                    if (requireActivity() is HomeActivity) {
                        // Same "fromBottom" rule as the bottom-nav branch: only an explicit true
                        // calls backFromTopLevel().
                        if (arguments?.getBoolean("fromBottom") == true) {
                            (requireActivity() as HomeActivity).backFromTopLevel()
                        } else {
                            (requireActivity() as HomeActivity).closeFragment(this)
                        }
                    } else {
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            BACK_LIST -> try {
                (target as ListFragment).apply {
                    if (requireActivity() is HomeActivity) {
                        (requireActivity() as HomeActivity).closeFragment(this)
                    } else {
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            BACK_ONBOARDING -> try {
                (target as OnboardingFragment).apply {
                    if (requireActivity() is HomeActivity) {
                        (requireActivity() as HomeActivity).closeFragment(this)
                    } else {
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This branch has no try/catch, so a target of the wrong type throws out of the
            // handler. With the right type it only logs an error tagged with the runtime class
            // name, and nothing is closed or popped.
            BACK_TRANSACTION -> (target as TransactionHandler).apply {
                SentryLogcatAdapter.e(this::class.java.name, "Back Pressed on Transaction")
            }
            else -> (target as AuthState).leaveApp()
        }
    }

    /**
     * Kinds run from 0 to 14, and each has its own branch above. Any other value, negative or
     * above 14, falls to the else branch and casts target to AuthState.
     */
    companion object {
        private const val BACK_HOME = 0
        private const val BACK_MAIN = 1
        private const val BACK_ACTIVITY_REDIRECT = 2
        private const val BACK_CHAT = 3
        private const val BACK_NETWORK = 4
        private const val BACK_BACKSTACK = 5
        private const val BACK_HOME_TAB = 6
        private const val BACK_GUEST = 7
        private const val BACK_DASHBOARD = 8
        private const val BACK_ACTION_LIST = 9
        private const val BACK_BOTTOM_NAV = 10
        private const val BACK_BOTTOM_SHEET = 11
        private const val BACK_LIST = 12
        private const val BACK_ONBOARDING = 13
        private const val BACK_TRANSACTION = 14
    }
}

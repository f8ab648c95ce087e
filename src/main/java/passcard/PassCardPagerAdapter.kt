/*
 * Serves a fixed list of fragments to a view pager by position. The page count is the list size,
 * so the pager asks only for positions inside it.
 */
package passcard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

// Behavior 1: only the current fragment is resumed
class PassCardPagerAdapter(
        fm: FragmentManager,
        private val fragments: List<Fragment>
) : FragmentPagerAdapter(fm, 1) {

    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size
}

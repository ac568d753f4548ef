/*
 * Inflates the bottom spacer layout and binds nothing else.
 */
package assessment.items

import com.welretra.mychalk.R
import layout.LayoutModel

class TakeAssessmentSpacerModel : LayoutModel(R.layout.list_item_take_assessment_bottom_spacer)

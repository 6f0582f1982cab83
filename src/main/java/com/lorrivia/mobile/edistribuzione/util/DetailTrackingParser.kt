/*
 * Turns the flat list of tracking steps from a detail-tracking response into a view tree of up to
 * three levels. Items are grouped first by macroFase and then, inside each group, by subMacroFase.
 * Every group and every ungrouped item becomes one view built from buildLeaf copies. Groups and
 * items keep the order in which they first appear, and the top level is then sorted with
 * TrackingStepComparator.
 */
package com.lorrivia.mobile.edistribuzione.util

import app.response.GetDetailTrackingResponseDataTrack
import com.lorrivia.mobile.edistribuzione.model.TrackingBodyItemView
import com.lorrivia.mobile.edistribuzione.model.TrackingTrackItemView
import com.lorrivia.mobile.edistribuzione.model.TrackingTrackMacroFaseItemView

object DetailTrackingParser {

    private fun buildLeaf(item: GetDetailTrackingResponseDataTrack) = TrackingBodyItemView(
        item.title,
        item.message,
        item.extendedMessage,
        item.owner,
        item.macroFase,
        item.subMacroFase,
        item.expirationDate,
        item.statoFase
    )

    private fun buildLastLevels(list: List<GetDetailTrackingResponseDataTrack>): ArrayList<TrackingBodyItemView> {
        val items = ArrayList<TrackingBodyItemView>()
        for (item in list) {
            items.add(buildLeaf(item))
        }
        return items
    }

    /**
     * Builds the children of one macroFase group. An item without a subMacroFase becomes its own
     * entry with no children. Each subMacroFase group becomes one entry, placed where its first
     * item appears, headed by that first item and listing all of its items. For example, items A
     * (no sub), B and C (sub X) and D (sub Y) give A, X[B, C], Y[D].
     */
    private fun buildLevels(
        list: List<GetDetailTrackingResponseDataTrack>,
        map: Map<String?, List<GetDetailTrackingResponseDataTrack>>
    ): ArrayList<TrackingTrackMacroFaseItemView> {
        val items = ArrayList<TrackingTrackMacroFaseItemView>()
        for (item in list) {
            val subMacroFase = item.subMacroFase
            when {
                subMacroFase.isNullOrEmpty() -> items.add(TrackingTrackMacroFaseItemView(buildLeaf(item), emptyList()))
                map.isEmpty() -> continue
                else -> {
                    val array = map[subMacroFase]
                    // Later items of a group that was already added are skipped here, so each
                    // subMacroFase yields only one entry.
                    if (array.isNullOrEmpty() || containedInList(items, array))
                        continue
                    items.add(
                        TrackingTrackMacroFaseItemView(buildLeaf(array[0]), buildLastLevels(array))
                    )
                }
            }
        }
        return items
    }

    private fun containedInList(
        list: ArrayList<TrackingTrackMacroFaseItemView>,
        array: List<GetDetailTrackingResponseDataTrack>
    ): Boolean {
        // This is true when an existing entry's leaf carries this group's subMacroFase. Entries
        // for items without a subphase hold a null or empty value there, so they never match a
        // group key.
        list.forEach { view ->
            if (array.map { it.subMacroFase }.contains(view.produttore?.subMacroFase))
                return true
        }
        return false
    }

    fun parseDetailTrackingTrackList(detailTrackingTrackList: List<GetDetailTrackingResponseDataTrack>): List<TrackingTrackItemView> {
        val series1 = ArrayList<TrackingTrackItemView>()
        val map = LinkedHashMap<String?, ArrayList<GetDetailTrackingResponseDataTrack>>()

        for (item in detailTrackingTrackList) {
            val subList = map.getOrPut(
                item.macroFase
            ) { ArrayList() }

            subList.add(item)
        }

        // Items without a macro phase are listed one by one; "PROCESSI TRASVERSALI" groups are skipped.
        for ((macroFase, list) in map) {
            if (macroFase.isNullOrEmpty()) {
                for (item in list) {
                    val series2 = TrackingTrackItemView(item.step, produttore = buildLeaf(item))
                    series1.add(series2)
                }
            } else if (macroFase != "PROCESSI TRASVERSALI") {
                val array = LinkedHashMap<String?, ArrayList<GetDetailTrackingResponseDataTrack>>()
                for (item2 in list) {
                    val subList = array.getOrPut(
                        item2.subMacroFase
                    ) { ArrayList() }

                    subList.add(item2)
                }

                // list is never empty, because each map entry is created together with its first
                // item.
                val step = list.first().step
                series1.add(
                    TrackingTrackItemView(
                        step,
                        produttore = TrackingBodyItemView(macroFase),
                        macroFaseList = buildLevels(list, array)
                    )
                )
            }
        }
        return series1.sortedWith(TrackingStepComparator())
    }
}

/*
 * Builds a ranking table as a Panel whose header row and one row per entry each go, with the same
 * six widgets in the same order, into both its horizontal and vertical groups, then fills the
 * screen's updated label and replaces the screen's content pane with the table. Headers and cells
 * take text from Strings2 and style names from fixed strings; each entry supplies rank, item icon
 * and label, wins, losses and rating.
 */
package app.game;

import java.text.NumberFormat;
import java.util.ArrayList;

public final class RankingTableBuilder implements Runnable {
    public final ItemSlot4[] entries;
    /**
     * Time of the last update in seconds; run multiplies it by 1000L before formatting.
     */
    public final int updatedSeconds;
    public final Report screen;

    public RankingTableBuilder(Report screen, ItemSlot4[] entries, int updatedSeconds) {
        this.screen = screen;
        this.entries = entries;
        this.updatedSeconds = updatedSeconds;
    }

    @Override
    public final void run() {
        String rankText = Strings2.get(5663);
        TextLabel2 rankHeader = new TextLabel2();
        rankHeader.setText(rankText);
        String iconText = "";
        TextLabel2 iconHeader = new TextLabel2();
        iconHeader.setText(iconText);
        String nameText = Strings2.get(9155);
        TextLabel2 nameHeader = new TextLabel2();
        nameHeader.setText(nameText);
        String winLossText = Strings2.get(5664);
        TextLabel2 winLossHeader = new TextLabel2();
        winLossHeader.setText(winLossText);
        winLossHeader.tooltip = Strings2.get(5665);
        winLossHeader.updateTooltip();
        String winPercentText = Strings2.get(5666);
        TextLabel2 winPercentHeader = new TextLabel2();
        winPercentHeader.setText(winPercentText);
        String ratingText = Strings2.get(5668);
        TextLabel2 ratingHeader = new TextLabel2();
        ratingHeader.setText(ratingText);
        rankHeader.setStyleName("label-rank");
        iconHeader.setStyleName("label-title-icon");
        nameHeader.setStyleName("label-name");
        winLossHeader.setStyleName("label-winloss");
        winPercentHeader.setStyleName("label-winpercent");
        ratingHeader.setStyleName("label-rating");
        Panel table = new Panel();
        table.setHorizontalGroup(new ParallelGroup(table));
        table.setVerticalGroup(new ProportionalGroup(table));
        table.verticalGroup.addGroup(new ProportionalGroup(table).addWidgets(rankHeader, iconHeader, nameHeader, winLossHeader, winPercentHeader, ratingHeader));
        table.horizontalGroup.addGroup(new ParallelGroup(table).addWidgets(rankHeader, iconHeader, nameHeader, winLossHeader, winPercentHeader, ratingHeader));
        ArrayList<ItemSlot4> list = new ArrayList<>();
        ItemSlot4[] source;
        // A null array shows one empty-state label instead of rows; an empty array adds neither
        // rows nor label, leaving only the headers.
        if ((source = this.entries) == null) {
            String emptyText = Strings2.get(5582);
            TextLabel2 emptyLabel;
            (emptyLabel = new TextLabel2()).setText(emptyText);
            table.verticalGroup.addGroup(table.verticalCell(emptyLabel));
            table.horizontalGroup.addGroup(table.horizontalCell(emptyLabel));
        } else {
            for (ItemSlot4 entry : source) {
                list.add(entry);
            }
        }

        for (ItemSlot4 entry : list) {
            // Rank, name, win-percent and rating labels start with the header texts and are
            // overwritten below once their style names are set.
            String entryRankText = Strings2.get(5663);
            TextLabel2 rankLabel;
            (rankLabel = new TextLabel2()).setText(entryRankText);
            Icon icon;
            // Mobile or headless runs get a 48-pixel icon drawn at scale 2 and shifted by (-34,
            // -31); others get a 24-pixel icon.
            if (Game2.isMobileOrHeadless()) {
                icon = new Icon(48, 48, entry.item);
                icon.renderer.scale = 2;
                icon.setOffset(-34, -31);
            } else {
                icon = new Icon(24, 24, entry.item);
            }

            String entryNameText = Strings2.get(9155);
            TextLabel2 nameLabel;
            (nameLabel = new TextLabel2()).setText(entryNameText);
            int wins = entry.wins;
            int losses = entry.losses;
            String winLoss = wins + " / " + losses;
            TextLabel2 winLossLabel = new TextLabel2();
            winLossLabel.setText(winLoss);
            String entryWinPercentText = Strings2.get(5666);
            TextLabel2 winPercentLabel;
            (winPercentLabel = new TextLabel2()).setText(entryWinPercentText);
            String entryRatingText = Strings2.get(5668);
            TextLabel2 ratingLabel = new TextLabel2();
            ratingLabel.setText(entryRatingText);
            rankLabel.setStyleName("label-rank-value");
            nameLabel.setStyleName("label-name-value");
            winLossLabel.setStyleName("label-winloss-value");
            winPercentLabel.setStyleName("label-winpercent-value");
            ratingLabel.setStyleName("label-rating-value");
            rankLabel.setText(Integer.toString(entry.globalRank));
            nameLabel.setText(entry.item.label);
            StringBuilder builder = new StringBuilder();
            NumberFormat format = Report.decimalFormat;
            // Win percent is wins over all games times 100: 3 wins and 1 loss give 75.0 before
            // decimalFormat, while 0 wins and 0 losses make 0.0 / 0, which is NaN.
            winPercentLabel.setText(builder.append(format.format((double)wins / (wins + losses) * 100.0D)).append("%").toString());
            ratingLabel.setText(format.format(entry.rating));
            table.verticalGroup.addGroup(new ProportionalGroup(table).addWidgets(rankLabel, icon, nameLabel, winLossLabel, winPercentLabel, ratingLabel));
            table.horizontalGroup.addGroup(new ParallelGroup(table).addWidgets(rankLabel, icon, nameLabel, winLossLabel, winPercentLabel, ratingLabel));
        }

        TextLabel2 updatedLabel = this.screen.updatedLabel;
        String[] args = new String[1];
        // Multiplying by the long 1000L widens first, so second counts above about 2.1 million do
        // not overflow int.
        args[0] = Report.timeFormat.format(Long.valueOf(this.updatedSeconds * 1000L));
        updatedLabel.setText(Strings2.format(5650, args));
        // The table replaces the pane's content only after every row has been added.
        this.screen.contentPane.setContent(table);
    }
}

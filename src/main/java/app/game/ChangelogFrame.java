/*
 * Shows changelog entries as buttons in a panel, each opening its entry's link. The constructor
 * builds the panel and registers a ChangelogLoadTask with Changelog. loadChangelog reads the
 * shared Changelog.nodes list and makes one button per element node from its "title" and "link"
 * children. Each button goes into a parallel and a proportional group, which become the panel's
 * horizontal and vertical layout. After that the frame is resized and the owner is invalidated and
 * shown.
 */
package app.game;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Frame listing the changelog entries as buttons that open their links.
 */
public final class ChangelogFrame extends Actor2 {
  public static final Logger2 LOG=LoggerFactory.getLogger(ChangelogFrame.class);

  public final Game owner;
  public final Panel tabs;

  public ChangelogFrame(Game owner) {
    this.owner = owner;

    setBackground(new ColorFader(this,new Frame(
        (byte)0xFF,(byte)0xFF,(byte)0xFF,(byte)0xFF
    )));
    setName("changelog-frame");
    setLayout(1);

    final TabPane tabPane = new TabPane();
    tabPane.setTabsClosable(false);
    tabPane.setName("tabbedpane");

    final Panel panel = new Panel();
    this.tabs = panel;
    addChild(panel);
    setTitle("");

    Changelog.addListener(new ChangelogLoadTask(this));
  }

  public final void updateTitle() {
    // The title is only set when the text table is not empty.
    if(!Strings2.entries.isEmpty()) {
      setTitle(Strings2.getString(1004));
    }
  }

  public final void loadChangelog() {
    try {
      NodeList nodeList = Changelog.nodes;
      // Nothing is built while the node list is null or empty, or while the frame has no canvas.
      if(nodeList != null && nodeList.getLength() >= 1) {
        if(this.canvas != null) {
          setTitle(Strings2.getString(1004));
          final Group2 gNested;
          gNested = new ParallelGroup(tabs);
          final Group2 gParallel;
          gParallel = new ProportionalGroup(tabs);

          for(int i=0; i<nodeList.getLength(); ++i) {
            final Node nNode = nodeList.item(i);
            if(nNode.getNodeType() == Node.ELEMENT_NODE) {
              final Button btVersion=new Button();
              try {
                final Element eElement = (Element)nNode;
                String url = eElement.getElementsByTagName("link").item(0).getTextContent();
                String version = eElement.getElementsByTagName("title").item(0).getTextContent();
                // A title of 60 characters is shown as its first 50 characters plus " ... ", and
                // the full text is kept in fullTitle.
                if(version.length() > 50) {
                  final String substring = version.substring(0, 50);
                  version = substring + " ... ";
                  btVersion.fullTitle = eElement.getElementsByTagName("title").item(0).getTextContent();
                  btVersion.layoutText();
                  btVersion.scrollOffset=0;
                }

                btVersion.setText(version);
                btVersion.setAction(new OpenUrlTask(url));
              } catch (Exception ex) {
                // an entry that cannot be read is skipped
                continue;
              }

              // The same button goes into both groups, so it is placed on both axes of the panel
              // layout.
              gNested.add(btVersion);
              gParallel.add(btVersion);
            }
          }

          tabs.setHorizontal(gNested);
          tabs.setVertical(gParallel);
          adjustSize();
          owner.invalidate();
          owner.show();
        }
      }
    } catch (Exception ex) {
      // Any other failure is logged with an empty message, and the frame is left as it was.
      LOG.error("",ex);
    }
  }

  @Override
  public final void layoutChildren() {
    // The frame is sized to its content before the superclass lays out children.
    adjustSize();
    super.layoutChildren();
  }
}

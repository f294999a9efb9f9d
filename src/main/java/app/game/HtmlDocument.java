/*
 * Turns XHTML text into a tree of styled blocks with an XmlPullParser. parseDocument resets all
 * state, wraps bare fragments into an html/body shell, then passes body content to parseChildren,
 * which makes a container current and recurses through parseContent; appendHtml later feeds more
 * markup into the same body. styleStack mirrors element nesting so each new StyleNode chains to
 * its enclosing one, textBuffer collects character data until flushText turns it into a
 * TextMessage in currentContainer, and each element carrying an id attribute is indexed in
 * elementsById. The inherited runnables run after each full parse and onLoaded after each append.
 */
package app.game;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class HtmlDocument extends RunnableListBase implements ElementIterable {
   /**
    * Top-level blocks returned by iterator; parseDocument adds one DivBlock per body element.
    */
   public final ArrayList blocks;
   /**
    * Href values of head link elements with rel stylesheet and type text/css, in document order.
    */
   public final ArrayList stylesheets;
   /**
    * Maps id attribute values to their elements; a later element with the same id replaces the
    * earlier entry.
    */
   public final HashMap elementsById;
   /**
    * One StyleNode per open element plus the anonymous nodes pushed by parseChildren; the bottom
    * node has no parent or attributes and is never popped, because each pop first checks that more
    * than one node remains.
    */
   public final ArrayList styleStack;
   public final StringBuilder textBuffer;
   /**
    * Start offset and length, filled by getTextCharacters for each text event.
    */
   public final int[] textRange;
   /**
    * Container that flushText and parseContent add to; parseChildren swaps it and restores the
    * previous one afterwards.
    */
   public EntityList currentContainer;
   public DivBlock body;
   /**
    * Run at the end of each appendHtml call, even when parsing failed.
    */
   public Runnable onLoaded;

   public HtmlDocument() {
      this.body = null;
      this.blocks = new ArrayList();
      this.stylesheets = new ArrayList();
      this.elementsById = new HashMap();
      this.styleStack = new ArrayList();
      this.textBuffer = new StringBuilder();
      this.textRange = new int[2];
   }

   public final void parseDocument(String source) {
      // Only input longer than five characters that starts with an XML declaration, a doctype or a
      // bare html tag is read as is; for example "<p>Hi</p>" is read as
      // "<html><body><p>Hi</p></body></html>".
      boolean isDocument;
      if (source.length() > 5 && source.charAt(0) == '<'
            && (source.startsWith("<?xml") || source.startsWith("<!DOCTYPE") || source.startsWith("<html>"))) {
         isDocument = true;
      } else {
         isDocument = false;
      }

      Reader reader;
      if (isDocument) {
         reader = new StringReader(source);
      } else {
         // fragments are wrapped into a minimal document
         reader = new ConcatReader("<html><body>", source, "</body></html>");
      }

      // Results of a previous parse are dropped first, so a reparse replaces earlier content
      // rather than extending it.
      this.blocks.clear();
      this.body = null;
      this.stylesheets.clear();
      this.elementsById.clear();

      try {
         XmlPullParser parser = XmlParsers.newParser();
         parser.setInput(reader);
         // XML predefines only five entities, so without this the parser rejects &nbsp;.
         parser.defineEntityReplacementText("nbsp", "\u00a0");
         // Event codes follow XmlPullParser: 0 is start of document, 2 a start tag, 3 an end tag;
         // the root element must be html.
         parser.require(0, (String)null, (String)null);
         parser.nextTag();
         parser.require(2, (String)null, "html");
         this.styleStack.clear();
         // Root style node at which every element's style chain ends.
         this.styleStack.add(new StyleNode((StyleNode)null, (ElementAttributes)null));
         this.currentContainer = null;
         this.textBuffer.setLength(0);

         // Reads the children of html until its end tag; head feeds stylesheets and each body
         // becomes a DivBlock.
         while(parser.nextTag() != 3) {
            parser.require(2, (String)null, (String)null);
            String name = parser.getName();
            if ("head".equals(name)) {
               this.parseHead(parser);
            } else if ("body".equals(name)) {
               // The body's own attributes are pushed so its content inherits them; parseChildren
               // pops this node once the body ends.
               this.pushStyle(parser);
               DivBlock bodyBlock = new DivBlock(this.peekStyle());
               this.body = bodyBlock;
               this.blocks.add(bodyBlock);
               this.parseChildren(parser, this.body);
            }
         }

         // Consumes whatever follows the html end tag, up to the end of the document.
         this.parseContent(parser);
         this.flushText();
      } catch (Throwable e) {
         Logger.getLogger(HtmlDocument.class.getName()).log(Level.SEVERE, "Unable to parse XHTML document", e);
      } finally {
         // Listeners run whether or not parsing succeeded.
         ListenerArrays.runAll(this.runnables);
      }

      StreamUtils.closeQuietly(reader);
   }

   @Override
   public final Iterator iterator() {
      return this.blocks.iterator();
   }

   /**
    * Adds markup to the end of the existing body instead of replacing the document.
    */
   public final void appendHtml(String html) {
      if (this.body == null) {
         // An empty source is wrapped into an empty html/body shell, so this only creates the
         // body, and it also runs the listeners once.
         this.parseDocument("");
      }

      // The markup is read as is, without the html/body wrapper, and parsed as body content.
      ConcatReader reader = new ConcatReader(html);

      try {
         XmlPullParser parser = XmlParsers.newParser();
         parser.setInput(reader);
         parser.defineEntityReplacementText("nbsp", "\u00a0");
         if (this.styleStack.isEmpty()) {
            this.styleStack.add(new StyleNode((StyleNode)null, (ElementAttributes)null));
         }

         this.currentContainer = this.body;
         // Parses until an end tag closes depth 1 or the input ends.
         this.parseChildren(parser, this.body);
         this.flushText();
      } catch (Throwable e) {
         Logger.getLogger(HtmlDocument.class.getName()).log(Level.SEVERE, "Unable to parse XHTML document", e);
      } finally {
         StreamUtils.closeQuietly(reader);
         if (this.onLoaded != null) {
            this.onLoaded.run();
         }

      }

   }

   /**
    * Makes container current, pushes an anonymous style node and parses up to the enclosing end
    * tag. That end tag pops the anonymous node inside parseContent, and the pop here removes the
    * node the caller pushed for the element itself, so the stack returns to its size before the
    * element's start tag.
    */
   public final void parseChildren(XmlPullParser parser, EntityList container) throws XmlPullParserException, IOException {
      EntityList previous = this.currentContainer;
      this.currentContainer = container;
      this.pushStyle((XmlPullParser)null);
      this.parseContent(parser);
      int size = this.styleStack.size();
      if (size > 1) {
         this.styleStack.remove(size - 1);
      }

      this.currentContainer = previous;
   }

   /**
    * Walks tokens with a depth counter starting at 1, so it returns after the end tag that closes
    * the element whose start tag was already read, or at end of document. Elements whose content
    * goes through parseChildren or a nested loop consume their own end tag, so their depth
    * increment is undone right there. Unknown tags, and a or playername without their required
    * attribute, still push a style and count depth but create no element, so their content lands
    * in the current container.
    */
   public final void parseContent(XmlPullParser parser) throws XmlPullParserException, IOException {
      int depth = 1;
      int token;

      while(depth > 0 && (token = parser.nextToken()) != 1) {
         switch(token) {
         case 2: {
            String name = parser.getName();
            // A head found inside content is handled like the top-level one and yields no element.
            if ("head".equals(name)) {
               this.parseHead(parser);
               continue;
            }

            ++depth;
            // Text gathered before this tag belongs to the enclosing style and container.
            this.flushText();
            StyleNode style = this.pushStyle(parser);
            StyleHolder element;
            if ("img".equals(name)) {
               // A missing src becomes empty, while alt may stay null.
               String src = TextUtils.nullToEmpty(parser.getAttributeValue((String)null, "src"));
               String alt = parser.getAttributeValue((String)null, "alt");
               element = new LocalizedText(style, src, alt);
            } else if ("p".equals(name)) {
               element = new ParagraphBlock(style);
               this.parseChildren(parser, (EntityList)element);
               --depth;
            } else if ("button".equals(name)) {
               String buttonName = TextUtils.nullToEmpty(parser.getAttributeValue((String)null, "name"));
               String buttonValue = TextUtils.nullToEmpty(parser.getAttributeValue((String)null, "value"));
               element = new NamedRecord(style, buttonName, buttonValue);
            } else if ("ul".equals(name)) {
               element = new EntityList(style);
               this.parseChildren(parser, (EntityList)element);
               --depth;
            } else if ("ol".equals(name)) {
               // A start value that does not parse, such as start="x", keeps 1; start="3" gives 3.
               int start = 1;
               String startValue = parser.getAttributeValue((String)null, "start");
               if (startValue != null) {
                  try {
                     start = Integer.parseInt(startValue);
                  } catch (IllegalArgumentException e) {
                     // invalid values keep the default
                  }
               }

               PriorityEvent orderedList = new PriorityEvent(start, style);
               element = orderedList;
               ElementAttributes listAttributes = orderedList.style.attributes;
               if (listAttributes != null && listAttributes.id != null) {
                  this.elementsById.put(listAttributes.id, element);
               }

               // Reads the list's children directly with nextTag, which skips whitespace-only
               // text; each start tag pushes a style, each end tag pops one, and only li children
               // become items.
               while(true) {
                  int tag = parser.nextTag();
                  if (tag != 2) {
                     if (tag != 3) {
                        continue;
                     }

                     int size = this.styleStack.size();
                     if (size > 1) {
                        this.styleStack.remove(size - 1);
                     }

                     // The ol end tag has just popped the list's own node pushed above, so the
                     // loop ends and the depth increment is undone.
                     if ("ol".equals(parser.getName())) {
                        --depth;
                        break;
                     }
                  } else {
                     this.pushStyle(parser);
                     if ("li".equals(parser.getName())) {
                        EntityList item = new EntityList(this.peekStyle());
                        // parseChildren consumes up to the li end tag and pops the li node, so
                        // this loop never sees that end tag.
                        this.parseChildren(parser, item);
                        ElementAttributes itemAttributes = item.style.attributes;
                        if (itemAttributes != null && itemAttributes.id != null) {
                           this.elementsById.put(itemAttributes.id, item);
                        }

                        ((EntityList)element).items.add(item);
                     }
                  }
               }
            } else if ("li".equals(name)) {
               element = new ListItemBlock(style);
               this.parseChildren(parser, (EntityList)element);
               --depth;
            } else if ("playername".equals(name)) {
               if (parser.getAttributeValue((String)null, "name") == null) {
                  continue;
               }

               element = new PlayerNameBlock(style);
               this.parseChildren(parser, (EntityList)element);
               --depth;
            } else if ("div".equals(name) || (name.length() == 2 && name.charAt(0) == 'h'
                  && name.charAt(1) >= '0' && name.charAt(1) <= '6')) {
               element = new DivBlock(style);
               this.parseChildren(parser, (EntityList)element);
               --depth;
            } else if ("a".equals(name)) {
               String href = parser.getAttributeValue((String)null, "href");
               if (href == null) {
                  continue;
               }

               element = new NamedCommand(style, href);
               this.parseChildren(parser, (EntityList)element);
               --depth;
            } else if ("table".equals(name)) {
               // Cells are collected flat in row-major order; rowStyles gets one entry per tr
               // start tag.
               ArrayList cells = new ArrayList();
               ArrayList rowStyles = new ArrayList();
               int columns = 0;
               int cellSpacing = 0;
               String spacingValue = parser.getAttributeValue((String)null, "cellspacing");
               if (spacingValue != null) {
                  try {
                     cellSpacing = Integer.parseInt(spacingValue);
                  } catch (IllegalArgumentException e) {
                     // invalid values keep the default
                  }
               }

               int cellPadding = 0;
               String paddingValue = parser.getAttributeValue((String)null, "cellpadding");
               if (paddingValue != null) {
                  try {
                     cellPadding = Integer.parseInt(paddingValue);
                  } catch (IllegalArgumentException e) {
                     // invalid values keep the default
                  }
               }

               while(true) {
                  int tag = parser.nextTag();
                  if (tag != 2) {
                     if (tag != 3) {
                        continue;
                     }

                     int size = this.styleStack.size();
                     if (size > 1) {
                        this.styleStack.remove(size - 1);
                     }

                     String tagName = parser.getName();
                     // the first row decides the number of columns
                     if ("tr".equals(tagName) && columns == 0) {
                        // Counts slots including colspan placeholders: a first row holding a td
                        // with colspan 2 and one plain td gives 3 columns.
                        columns = cells.size();
                     }

                     if ("table".equals(tagName)) {
                        // The grid has columns times row count slots, with one header style per
                        // row.
                        CellGrid grid = new CellGrid(style, columns, rowStyles.size(), cellSpacing, cellPadding);
                        int cellIndex = 0;

                        // Cells are dealt out a row at a time with one running index, so rows with
                        // more or fewer slots than the first shift later cells; for 3 columns and
                        // slots [A, empty, B, C, D, E], row 0 gets A, empty, B and row 1 gets C,
                        // D, E. Slots beyond the collected cells stay unset.
                        for(int row = 0; row < rowStyles.size(); ++row) {
                           StyleNode rowStyle = (StyleNode)rowStyles.get(row);
                           grid.headers[row] = rowStyle;

                           for(int column = 0; column < columns && cellIndex < cells.size(); ++column, ++cellIndex) {
                              IndexedRecord cell = (IndexedRecord)cells.get(cellIndex);
                              int columnCount = grid.columnCount;
                              if (column < 0 || column >= columnCount) {
                                 throw new IndexOutOfBoundsException("column");
                              }

                              if (row < 0 || row >= grid.rowCount) {
                                 throw new IndexOutOfBoundsException("row");
                              }

                              grid.cells[row * columnCount + column] = cell;
                           }
                        }

                        --depth;
                        element = grid;
                        break;
                     }
                  } else {
                     this.pushStyle(parser);
                     String tagName = parser.getName();
                     if ("td".equals(tagName) || "th".equals(tagName)) {
                        int colspan = 1;
                        String colspanValue = parser.getAttributeValue((String)null, "colspan");
                        if (colspanValue != null) {
                           try {
                              // HTML limits colspan to 1000 columns
                              colspan = Math.min(Integer.parseInt(colspanValue), 1000);
                           } catch (IllegalArgumentException e) {
                              // invalid values keep the default
                           }
                        }

                        // A parsed colspan of 5000 becomes 1000; zero or negative values add no
                        // placeholders below.
                        IndexedRecord cell = new IndexedRecord(colspan, this.peekStyle());
                        StyleHolder cellElement = cell;
                        // Parses the cell content up to its end tag and pops the cell's node.
                        this.parseChildren(parser, cell);
                        ElementAttributes cellAttributes = cellElement.style.attributes;
                        if (cellAttributes != null && cellAttributes.id != null) {
                           this.elementsById.put(cellAttributes.id, cellElement);
                        }

                        cells.add(cellElement);

                        // spanned columns are filled with empty slots
                        for(int spanned = 1; spanned < colspan; ++spanned) {
                           cells.add((Object)null);
                        }
                     }

                     if ("tr".equals(tagName)) {
                        // The tr node stays on the stack until the tr end tag pops it.
                        rowStyles.add(this.peekStyle());
                     }
                  }
               }
            } else if ("br".equals(name)) {
               element = new ContextBinder(style);
            } else {
               continue;
            }

            // Shared tail for each created element: add it to the current container, then index it
            // by id.
            this.currentContainer.items.add(element);
            ElementAttributes attributes = element.style.attributes;
            if (attributes != null && attributes.id != null) {
               this.elementsById.put(attributes.id, element);
            }
            continue;
         }
         case 3: {
            // Text is flushed before the pop so it takes the style of the element being closed.
            --depth;
            this.flushText();
            int size = this.styleStack.size();
            if (size > 1) {
               this.styleStack.remove(size - 1);
            }
            continue;
         }
         case 4: {
            // The returned array may be the parser's own buffer, so the range is copied into
            // textBuffer at once; adjacent text and entity events join into one TextMessage.
            char[] textCharacters = parser.getTextCharacters(this.textRange);
            int[] range = this.textRange;
            int length = range[1];
            if (length > 0) {
               this.textBuffer.append(textCharacters, range[0], length);
            }
            continue;
         }
         // 6 is ENTITY_REF. getText returns the replacement, so &nbsp; appends U+00A0 and merges
         // with neighbouring text.
         case 6: {
            this.textBuffer.append(parser.getText());
            continue;
         }
         // CDATA sections, comments, processing instructions and other token kinds add nothing.
         default:
            continue;
         }
      }

   }

   /**
    * Reads up to the head end tag with a depth counter, collecting stylesheet links; it pushes no
    * styles and creates no elements.
    */
   public final void parseHead(XmlPullParser parser) throws XmlPullParserException, IOException {
      int depth = 1;

      while(depth > 0) {
         int tag;
         if ((tag = parser.nextTag()) != 2) {
            if (tag == 3) {
               --depth;
            }
         } else {
            ++depth;
            String name = parser.getName();
            if ("link".equals(name)) {
               String href = parser.getAttributeValue((String)null, "href");
               if ("stylesheet".equals(parser.getAttributeValue((String)null, "rel"))
                     && "text/css".equals(parser.getAttributeValue((String)null, "type")) && href != null) {
                  this.stylesheets.add(href);
               }
            }

            if ("title".equals(name)) {
               // nextText moves to the title end tag, which the loop therefore never sees, so
               // depth is lowered here.
               parser.nextText();
               --depth;
            }
         }
      }

   }

   /**
    * Throws if the stack is empty; parseDocument and appendHtml seed the root node first.
    */
   public final StyleNode peekStyle() {
      ArrayList stack;
      return (StyleNode)(stack = this.styleStack).get(stack.size() - 1);
   }

   /**
    * With a parser positioned on a start tag, records the tag name, class and id and uses an
    * InlineStyleNode when a style attribute is present; with null it pushes a node without
    * attributes. Either way the new node's parent is the current top.
    */
   public final StyleNode pushStyle(XmlPullParser parser) {
      StyleNode parent = this.peekStyle();
      ElementAttributes attributes = null;
      String inlineStyle = null;
      if (parser != null) {
         String className = parser.getAttributeValue((String)null, "class");
         String name = parser.getName();
         String id = parser.getAttributeValue((String)null, "id");
         ElementAttributes created = new ElementAttributes(name, className, id);
         inlineStyle = parser.getAttributeValue((String)null, "style");
         attributes = created;
      }

      StyleNode node;
      if (inlineStyle != null) {
         node = new InlineStyleNode(parent, attributes, inlineStyle);
      } else {
         node = new StyleNode(parent, attributes);
      }

      this.styleStack.add(node);
      return node;
   }

   /**
    * Turns pending text into one TextMessage styled by the top node and adds it to
    * currentContainer; an empty buffer adds nothing.
    */
   public final void flushText() {
      if (this.textBuffer.length() > 0) {
         StyleNode style = this.peekStyle();
         TextMessage text = new TextMessage(style, this.textBuffer.toString());
         ElementAttributes attributes = text.style.attributes;
         if (attributes != null && attributes.id != null) {
            this.elementsById.put(attributes.id, text);
         }

         this.currentContainer.items.add(text);
         this.textBuffer.setLength(0);
      }

   }
}

/*
 * Represents one node of a PDF page tree, which is either an intermediate Pages node or a leaf
 * Page, over a dictionary whose Type, Kids, Count and Parent entries it reads and edits. Lookup,
 * insertion and removal walk down from a node by comparing a running page counter with each kid's
 * Count, then adjust Count on every ancestor. The dictionary, kid list, kid array, parent and node
 * kind are cached lazily, so any structural edit has to update or clear the affected caches.
 */
package pdf.page;

import app.pdf.cos.FunctionContext;
import app.pdf.cos.FunctionCore;
import app.pdf.cos.PdfArray;
import app.pdf.cos.PdfDictionary;
import app.pdf.cos.PdfNumber;
import app.pdf.cos.PdfObject;
import app.pdf.cos.Trailerable;
import pdf.engine.core.document.pages.resources.PageResources;
import pdf.engine.core.runtime.factory.PdfFactory;
import pdf.engine.core.runtime.system.lang.ArgumentNullException;
import pdf.engine.core.runtime.system.lang.DocumentFormatException;
import pdf.engine.core.runtime.system.lang.MissingEntryException;
import pdf.engine.core.runtime.system.lang.collections.ArrayObjectList;
import pdf.engine.core.runtime.system.lang.collections.ObjectList;
import pdf.engine.core.runtime.system.types.TypeUtil;

public final class PageTreeNode extends FunctionCore implements PageNode {
	private PageNode parent;
	private PageResources resources;
	/**
	 * Wraps an existing object and reuses its object and generation numbers instead of allocating
	 * new ones.
	 */
	public PageTreeNode(FunctionContext parent) {
		super(parent, parent.getObjectNumber(), parent.getGenerationNumber());
	}

	/**
	 * Creates an empty intermediate node under a fresh object number, with Type Pages, an empty
	 * Kids array and Count 0.
	 */
	public PageTreeNode(Trailerable container) {
		super(container, container.getDocument().nextObjectNumber(), 0);
		PdfDictionary value = PdfFactory.createDictionary(this);
		value.put("Type", PdfFactory.createName("Pages"));
		value.put("Kids", PdfFactory.createArray(container));
		value.put("Count", PdfFactory.createNumber(0));
		setValue(value);
	}

	/**
	 * Creates a leaf Page under a fresh object number whose Parent entry points back at the given
	 * node; this constructor sets only Type and Parent.
	 */
	public PageTreeNode(PageNode parent) {
		super(parent, parent.getDocument().nextObjectNumber(), 0);
		PdfDictionary value = PdfFactory.createDictionary(this);
		value.put("Type", PdfFactory.createName("Page"));
		value.put("Parent", parent);
		setValue(value);
	}

	private void setCount(PdfNumber value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		getDictionary().putItem("Count", value);
	}

	// Locates the tree node containing the given page number and stores the kid position in index[0].
	private PageNode findNodeByIndex(int pageIndex, int[] index) {
		// index[0] starts as a running count of pages already passed and is overwritten with a kid
		// position on return. For kids [page, page, node with Count 3] and pageIndex 4, the two
		// pages bring the count to 2, then 3 + 2 >= 4 makes the walk descend, the first inner page
		// brings it to 3, and the second matches, returning that inner node with index[0] = 1.
		PageTreeNode lt2 = this;
		_L: do {
			for (int i = 0; i < lt2.getKidsList().size(); i++) {
				if (TypeUtil.as(lt2.getKidsList().get(i), PageNode.class).isPage() && index[0] + 1 == pageIndex) {
					index[0] = i;
					return lt2;
				}
				if (TypeUtil.as(lt2.getKidsList().get(i), PageNode.class).isPage()) {
					index[0]++;
					continue;
				}
				// A non-page kid met after more than pageIndex pages were counted ends the walk at
				// that kid's position.
				if (index[0] > pageIndex) {
					index[0] = i;
					return lt2;
				}
				// The target lies inside this kid's subtree, so the walk restarts at its first kid
				// with the counter kept.
				if (TypeUtil.as(lt2.getKidsList().get(i), PageNode.class).getCount().intValue() + index[0] >= pageIndex) {
					lt2 = (PageTreeNode) TypeUtil.as(lt2.getKidsList().get(i), PageNode.class);
					continue _L;
				}
				index[0] += TypeUtil.as(lt2.getKidsList().get(i), PageNode.class).getCount().intValue();
			}
			// When no kid matches, the returned position becomes this node's own Count.
			index[0] = lt2.getCount().intValue();
			return lt2;
		} while (true);
	}

	private PdfDictionary getDictionary() {
		if (dictionary == null) {
			dictionary = (PdfDictionary) getValue();
		}
		return dictionary;
	}

	// Walks down the tree to the page with the given number, or returns null.
	private PageNode findPage(int pageIndex, int[] index) {
		PageTreeNode lt2 = this;
		_L: do {
			// The pages left under this node cannot reach pageIndex, so the walk stops and null is
			// returned.
			if (index[0] + lt2.getCount().intValue() < pageIndex) {
				break;
			}
			for (int i = 0; i < lt2.getKidsList().size(); i++) {
				if (TypeUtil.as(lt2.getKidsList().get(i), PageNode.class).isPage() && index[0] + 1 == pageIndex) {
					return TypeUtil.as(lt2.getKidsList().get(i), PageNode.class);
				}
				if (TypeUtil.as(lt2.getKidsList().get(i), PageNode.class).isPage()) {
					index[0]++;
					continue;
				}
				if (index[0] > pageIndex) {
					break _L;
				}
				if (TypeUtil.as(lt2.getKidsList().get(i), PageNode.class).getCount().intValue() + index[0] >= pageIndex) {
					lt2 = (PageTreeNode) TypeUtil.as(lt2.getKidsList().get(i), PageNode.class);
					continue _L;
				}
				index[0] += TypeUtil.as(lt2.getKidsList().get(i), PageNode.class).getCount().intValue();
			}
			break;
		} while (true);
		return null;
	}

	private ObjectList kidsList = null;
	private PageNode[] kidsArray = null;
	private int pageType = 0;
	private PageAttributes pageAttributes;
	private PdfDictionary dictionary;
	@Override
	public PageAttributes getPageAttributes() {
		if (isPage() && pageAttributes == null) {
			pageAttributes = PdfFactory.createPageAttributes(this);
		}
		return pageAttributes;
	}

	@Override
	public Page getPageAt(int index) {
		// Clamps to 1..Count + 1; Count + 1 is past the last page, so findPage starting from a
		// counter of 0 returns null for it.
		if (index > getCount().intValue() + 1) {
			index = getCount().intValue() + 1;
		}
		if (index <= 0) {
			index = 1;
		}
		// The parent object is resolved before the page is looked up.
		PdfObject tmp = getParent();
		if (tmp != null && tmp.isIndirectObject()) {
			tmp = tmp.getParentObject().resolve();
		}
		return findPage(index, new int[] { 0 });
	}

	@Override
	public PageNode[] getKids() {
		// Leaf pages have no kids and get null; the array is rebuilt after insertPage or
		// removePage clears it.
		if (kidsArray == null && !isPage()) {
			PageNode[] kids = new PageNode[getKidsList().size()];
			for (int i = 0, len = getKidsList().size(); i < len; i++) {
				kids[i] = TypeUtil.as(kidsList.get(i), PageNode.class);
			}
			kidsArray = kids;
		}
		return kidsArray;
	}

	@Override
	public PdfNumber getCount() {
		if (!isPage()) {
			return getDictionary().get("Count").asNumber();
		}
		// A leaf reports Count 0 through a new number object.
		return PdfFactory.createNumber(0);
	}

	@Override
	public Page appendPage() {
		// Count + 1 takes insertPage's append branch, adding the page at the end of this node's
		// own Kids.
		return insertPage(getCount().intValue() + 1);
	}

	@Override
	public PageResources getPageResources() {
		if (isPage()) {
			if (resources == null) {
				resources = PdfFactory.createPageResources(this);
			}
			return resources;
		}
		return null;
	}

	@Override
	public Page insertPage(int pageIndex) {
		if (pageIndex > getCount().intValue() + 1) {
			pageIndex = getCount().intValue() + 1;
		}
		if (pageIndex <= 0) {
			pageIndex = 1;
		}
		int index;
		PageNode lt2;
		// An existing page number puts the new page just before that page inside the node that
		// holds it; any larger number appends to this node's Kids.
		if (pageIndex <= getCount().intValue()) {
			int[] tmp = { 0 };
			lt2 = findNodeByIndex(pageIndex, tmp);
			index = tmp[0];
		} else {
			index = getDictionary().get("Kids").toArray().getCount();
			lt2 = this;
		}
		PageTreeNode inserting = (PageTreeNode) lt2;
		if (inserting.isPage()) {
			throw new DocumentFormatException("Invalid page tree.");
		}
		PdfArray kids = inserting.getDictionary().get("Kids").toArray();
		PageTreeNode page = new PageTreeNode(inserting);
		kids.insert(page, index);
		// Every ancestor's Count grows by one so that the subtree counts the lookups rely on stay
		// correct.
		inserting.setCount(PdfFactory.createNumber(inserting.getCount().intValue() + 1));
		PageNode parent = inserting.getParent();
		PageTreeNode lt4;
		while ((lt4 = (PageTreeNode) parent) != null) {
			lt4.setCount(PdfFactory.createNumber(lt4.getCount().intValue() + 1));
			parent = lt4.getParent();
		}
		// The cached kid list is patched in place and the array is dropped so that getKids
		// rebuilds it.
		if (inserting.kidsList != null) {
			inserting.kidsList.insert(index, page);
		}
		inserting.kidsArray = null;
		// Resources are initialized only after the page is linked into the tree, so a missing
		// MediaBox or Resources throws with the page already inserted and counted.
		page.getPageResources().initialize();
		if (page.getPageAttributes().getMediaBox() == null) {
			throw new MissingEntryException("MediaBox");
		}
		if (page.getPageAttributes().getResources() == null) {
			throw new MissingEntryException("Resources");
		}
		return page;
	}

	@Override
	public ObjectList getKidsList() {
		if (kidsList == null) {
			PdfArray kids = getDictionary().get("Kids").toArray();
			kidsList = new ArrayObjectList();
			for (int i = 0, len = kids.getCount(); i < len; i++) {
				// Each Kids entry is turned into a PageNode built from the object it refers to.
				kidsList.add(PdfFactory.toPageNode(kids.get(i).getParentObject()));
			}
		}
		return kidsList;
	}

	@Override
	public PageNode getParent() {
		if (parent == null) {
			PdfObject obj = getDictionary().get("Parent");
			// A node without a Parent entry is the root; the null result is not cached, so the
			// lookup repeats on each call.
			if (obj != null) {
				parent = PdfFactory.toPageNode(obj.getParentObject());
			}
		}
		return parent;
	}

	/**
	 * Follows Parent links upward until a node has none and returns that node, or this node when
	 * it has no parent.
	 */
	public PageNode getRootNode() {
		PageNode rn = this;
		PageNode tmp = getParent();
		while (tmp != null) {
			rn = tmp;
			tmp = tmp.getParent();
		}
		return rn;
	}

	// Cached node kind: 1 = page, 2 = intermediate node.
	@Override
	public boolean isPage() {
		if (pageType == 0) {
			pageType = getDictionary().containsKey("Type") ? (("Page".equals(getDictionary().get("Type").asNameObject().getName()) ? 1 : 2))
					: (!getDictionary().containsKey("Kids") && !getDictionary().containsKey("Count") ? 1 : 2);
		}
		return pageType == 1;
	}

	@Override
	public boolean removePage(int pageNumber) {
		// Numbers outside 1..Count leave the tree unchanged and return false.
		if (pageNumber <= getCount().intValue() && pageNumber >= 1) {
			int index;
			PageTreeNode inserting;
			int[] tmp = { 0 };
			inserting = (PageTreeNode) findNodeByIndex(pageNumber, tmp);
			index = tmp[0];
			PdfArray kids = inserting.getDictionary().get("Kids").toArray();
			// The page object is fetched by number through the root and removed from the document
			// before its Kids entry is dropped.
			Page pb = inserting.getRootNode().getPageAt(pageNumber);
			inserting.getDocument().removeObject((FunctionContext) pb);
			kids.removeAt(index);
			inserting.setCount(PdfFactory.createNumber(inserting.getCount().intValue() - 1));
			PageTreeNode lt4 = (PageTreeNode) inserting.getParent();
			// Only the direct parent's kid caches are cleared, while this node's own list is
			// patched below.
			if (lt4 != null) {
				lt4.kidsArray = null;
				lt4.kidsList = null;
			}
			// Each ancestor's Count drops by one to match the removed page.
			for (; lt4 != null; lt4 = (PageTreeNode) lt4.getParent()) {
				lt4.setCount(PdfFactory.createNumber(lt4.getCount().intValue() - 1));
			}
			if (inserting.kidsList != null) {
				inserting.kidsList.removeAt(index);
			}
			inserting.kidsArray = null;
			return true;
		}
		return false;
	}

}

/*
 * Builds the photo service's shopping cart list by merging two sources: projects stored through
 * the per-product repositories, and cart items of the newest legacy order.
 * getRoomBasedShoppingCartItems walks the meta projects flagged as in the cart. For each one it
 * loads the project by its type, collects that project's pages, elements or entries through the
 * private helpers, and wraps the result in a type-specific cart item. getShoppingCartItems zips
 * that list with the legacy list, and getShoppingCartItemCount sums the per-item counts of the
 * merged result. Both sources are subscribed on the io scheduler because their repository calls
 * block.
 */
package com.obvibex.photoservice.controller;

import android.app.Activity;
import android.content.Context;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.obvibex.libs.core.controller.ObvibexApplication;
import com.obvibex.libs.core.datamodel.BusinessUnit;
import com.obvibex.libs.core.datamodel.Order;
import com.obvibex.libs.core.datamodel.OrderDao;
import com.obvibex.libs.core.model.CartItemWrapper;
import com.obvibex.photoservice.book.BookShoppingCartItem;
import com.obvibex.photoservice.calendar.CalendarShoppingCartItem;
import com.obvibex.photoservice.db.BasicImageEntryRepository;
import com.obvibex.photoservice.db.BasicPageEntryRepository;
import com.obvibex.photoservice.db.BasicTextEntryRepository;
import com.obvibex.photoservice.db.BookProjectRepository;
import com.obvibex.photoservice.db.CalendarPageRepository;
import com.obvibex.photoservice.db.CalendarProjectRepository;
import com.obvibex.photoservice.db.DirectPostcardBackPageRepository;
import com.obvibex.photoservice.db.DirectPostcardProjectRepository;
import com.obvibex.photoservice.db.DoublePageImageEntryRepository;
import com.obvibex.photoservice.db.DoublePagePageEntryRepository;
import com.obvibex.photoservice.db.DoublePageTextEntryRepository;
import com.obvibex.photoservice.db.MetaProjectRepository;
import com.obvibex.photoservice.db.MugProjectRepository;
import com.obvibex.photoservice.db.PhotoDisplayProjectRepository;
import com.obvibex.photoservice.db.PostCardProjectRepository;
import com.obvibex.photoservice.db.RetroPrintsPageRepository;
import com.obvibex.photoservice.db.RetroPrintsProjectRepository;
import com.obvibex.photoservice.db.SiggBottleImageElementRepository;
import com.obvibex.photoservice.db.SiggBottleProjectRepository;
import com.obvibex.photoservice.db.SquarePrintsPageRepository;
import com.obvibex.photoservice.db.SquarePrintsProjectRepository;
import com.obvibex.photoservice.db.StickerElementRepository;
import com.obvibex.photoservice.db.StickerProjectRepository;
import com.obvibex.photoservice.db.WallDecoProjectRepository;
import com.obvibex.photoservice.db.converter.PhotoDisplayDesignConverter;
import com.obvibex.photoservice.di.Injector;
import com.obvibex.photoservice.di.InjectorProvider;
import com.obvibex.photoservice.directpostcard.DirectPostcardShoppingCartItem;
import com.obvibex.photoservice.editor.layouts.designs.BookPagesProvider;
import com.obvibex.photoservice.model.BasicImageEntry;
import com.obvibex.photoservice.model.BasicPageEntry;
import com.obvibex.photoservice.model.BasicTextEntry;
import com.obvibex.photoservice.model.DoublePageImageEntry;
import com.obvibex.photoservice.model.DoublePagePageEntry;
import com.obvibex.photoservice.model.DoublePageTextEntry;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.ShoppingCartItem;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardBackPage;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardProject;
import com.obvibex.photoservice.model.prints.PrintsPage;
import com.obvibex.photoservice.model.prints.retroprints.RetroPrintsPage;
import com.obvibex.photoservice.model.prints.retroprints.RetroPrintsProject;
import com.obvibex.photoservice.model.prints.squareprints.SquarePrintsPage;
import com.obvibex.photoservice.model.prints.squareprints.SquarePrintsProject;
import com.obvibex.photoservice.model.siggbottle.SiggBottleImageElement;
import com.obvibex.photoservice.model.siggbottle.SiggBottleProject;
import com.obvibex.photoservice.model.sticker.StickerElement;
import com.obvibex.photoservice.model.sticker.StickerProject;
import com.obvibex.photoservice.mug.MugShoppingCartItem;
import com.obvibex.photoservice.photodisplay.PhotoDisplayShoppingCartItem;
import com.obvibex.photoservice.postcard.PostcardShoppingCartItem;
import com.obvibex.photoservice.prints.retroprints.RetroPrintsShoppingCartItem;
import com.obvibex.photoservice.prints.squareprints.SquarePrintsShoppingCartItem;
import com.obvibex.photoservice.providers.UserImageResolutionChecker;
import com.obvibex.photoservice.providers.definitions.ImageResolutionChecker;
import com.obvibex.photoservice.providers.definitions.WallDecorationPageDefinitions;
import com.obvibex.photoservice.shoppingcart.ShoppingCartInterface;
import com.obvibex.photoservice.siggbottle.SiggBottleShoppingCartItem;
import com.obvibex.photoservice.sticker.StickerShoppingCartItem;
import com.obvibex.photoservice.util.PriceFormatter;
import com.obvibex.photoservice.walldeco.WallDecoShoppingCartItem;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields, so each call re-reads every repository and builds new cart item objects
 * rather than caching a previous result.
 */
public class ShoppingCartInterfaceImpl extends ShoppingCartInterface {

  /**
   * Shortcut for the design of the first basic page entry (index 0). A project with no page
   * entries makes get(0) throw, which fails the whole cart load.
   */
  private int getBasicDesignInt(Context context, Long metaProjectId, Long objectId) {
    return getBasicDesignInt(context, metaProjectId, objectId, 0);
  }

  /**
   * The map is an identity function. A List<RetroPrintsPage> cannot be passed where a
   * List<PrintsPage> is expected because Java generics are invariant, so each element is re-typed
   * into a new list of the supertype.
   */
  private List<PrintsPage> getRetroPrintPages(Context context, RetroPrintsProject retroPrintsProject) {
    return Stream.of(RetroPrintsPageRepository.getInstance(context).getAllRetroPrintPagesForProjectId(retroPrintsProject.getId())).map(new Function<RetroPrintsPage, PrintsPage>() {
      @Override
      public PrintsPage apply(RetroPrintsPage retroPrintsPage) {
        return retroPrintsPage;
      }
    }).toList();
  }

  /**
   * Same identity re-typing as getRetroPrintPages, here from SquarePrintsPage to PrintsPage.
   */
  private List<PrintsPage> getSquarePrintPages(Context context, SquarePrintsProject squarePrintsProject) {
    return Stream.of(SquarePrintsPageRepository.getInstance(context).getAllSquarePrintsPagesForProjectId(squarePrintsProject.getId())).map(new Function<SquarePrintsPage, PrintsPage>() {
      @Override
      public PrintsPage apply(SquarePrintsPage squarePrintsPage) {
        return squarePrintsPage;
      }
    }).toList();
  }

  /**
   * Builds one cart item per meta project that is flagged as in the cart, choosing the item class
   * by project type. The loop calls blockingGet on each project load, so projects are loaded one
   * after another in the order loadAllMetaProjects returns them. An error from any single load, or
   * from a helper, fails the returned Single as a whole.
   */
  @Override
  public Single<List<ShoppingCartItem>> getRoomBasedShoppingCartItems(Context context) {
    // The Companion getInstance result has to be cast before its repository methods can be used.
    // The same pattern appears for the photo display, mug, postcard and book repositories.
    MetaProjectRepository metaProjectRepository = (MetaProjectRepository) MetaProjectRepository.Companion.getInstance(context);
    // The application context must implement InjectorProvider; if it does not, this cast throws
    // before any loading starts.
    final Injector injector = ((InjectorProvider) context.getApplicationContext()).getInjector();
    final Navigator navigator = injector.getNavigator();
    final PriceFormatter priceFormatter = injector.getPriceFormatter();
    // These helpers are created once per call and shared by every cart item built in this load,
    // rather than being created per project.
    final BookPagesProvider bookPagesProvider = new BookPagesProvider();
    injector.getDevPreferences();
    final WallDecorationPageDefinitions wallDecorationPageDefinitions = new WallDecorationPageDefinitions();
    final UserImageResolutionChecker userImageResolutionChecker = new UserImageResolutionChecker(new ImageResolutionChecker());

    return ((MetaProjectRepository) metaProjectRepository).loadAllMetaProjects()
        .map(metaProjects -> {
          List<ShoppingCartItem> items = new ArrayList<>();
          for (MetaProject metaProject : metaProjects) {
            // Meta projects without the cart flag are skipped, so an empty cart or one with only
            // legacy items gives an empty list here.
            if (metaProject.isInShoppingCart()) {
              switch (metaProject.getProjectType()) {
                case DIRECT_POSTCARD:
                  final DirectPostcardProjectRepository directPostcardProjectRepository = DirectPostcardProjectRepository.getInstance(context);
                  // The items list is not thread-safe, so blockingGet keeps each add on the thread
                  // running this map, after that project's load has finished.
                  items.add(directPostcardProjectRepository
                      .loadDirectPostcardProjectFromMetaProjectId(metaProject.getId())
                      .map(project -> new DirectPostcardShoppingCartItem(
                          navigator,
                          metaProjectRepository,
                          metaProject,
                          priceFormatter,
                          project,
                          getDirectPostcardBackPages(context, project)))
                      .blockingGet());
                  break;
                // Stickers follow the same pattern as direct postcards: the project is loaded by
                // meta project id, and its elements are then read by the project's own id.
                case STICKER:
                  final StickerProjectRepository stickerProjectRepository = StickerProjectRepository.getInstance(context);
                  items.add(stickerProjectRepository
                      .loadStickerProjectFromMetaProjectId(metaProject.getId())
                      .map(project -> new StickerShoppingCartItem(
                              navigator,
                              metaProjectRepository,
                              metaProject,
                              priceFormatter,
                              project,
                              getStickerElements(context, project)))
                      .blockingGet());
                  break;
                // The print pages are re-typed to PrintsPage by getRetroPrintPages before they are
                // handed to the cart item.
                case RETRO_PRINTS:
                  final RetroPrintsProjectRepository retroPrintsProjectRepository = RetroPrintsProjectRepository.getInstance(context);
                  items.add(retroPrintsProjectRepository
                      .loadRetroPrintsProjectFromMetaProjectId(metaProject.getId())
                      .map(project -> new RetroPrintsShoppingCartItem(
                          navigator,
                          metaProjectRepository,
                          metaProject,
                          priceFormatter,
                          project,
                          getRetroPrintPages(context, project)))
                      .blockingGet());
                  break;
                case SQUARE_PRINTS:
                  final SquarePrintsProjectRepository squarePrintsProjectRepository = SquarePrintsProjectRepository.getInstance(context);
                  items.add(squarePrintsProjectRepository
                      .loadSquarePrintsProjectFromMetaProjectId(metaProject.getId())
                      .map(project -> new SquarePrintsShoppingCartItem(
                          navigator,
                          metaProjectRepository,
                          metaProject,
                          priceFormatter,
                          project,
                          getSquarePrintPages(context, project)))
                      .blockingGet());
                  break;
                // Unlike the other types, wall decoration items receive the shared page
                // definitions instead of stored page data.
                case WALL_DECO:
                  final WallDecoProjectRepository wallDecoProjectRepository = WallDecoProjectRepository.getInstance(context);
                  items.add(wallDecoProjectRepository
                      .loadWallDecoProjectFromMetaProjectId(metaProject.getId())
                      .map(wallDecoProject -> new WallDecoShoppingCartItem(
                              navigator,
                              metaProjectRepository,
                              metaProject,
                              priceFormatter,
                              wallDecoProject,
                              wallDecorationPageDefinitions))
                      .blockingGet());
                  break;
                case CALENDAR:
                  // The calendar repositories are constructed directly rather than fetched through
                  // getInstance. A new pair is created for each calendar project in the cart.
                  final CalendarProjectRepository calendarProjectRepository = new CalendarProjectRepository(context);
                  // The page repository takes the shared resolution checker, which is the only
                  // place in this method where that checker is used.
                  final CalendarPageRepository calendarPageRepository = new CalendarPageRepository(context, userImageResolutionChecker);

                  // The project is found by meta project id through loadProject, and its pages are
                  // then read by the calendar project's own id.
                  items.add(calendarProjectRepository.loadProject(metaProject.getId())
                      .map(calendarProject -> new CalendarShoppingCartItem(
                              navigator,
                              metaProjectRepository,
                              metaProject,
                              priceFormatter,
                              calendarProject,
                              calendarPageRepository.getCalendarPages(calendarProject.getId())))
                      .blockingGet());
                  break;
                // The design comes from the first basic page entry's integer design, converted by
                // PhotoDisplayDesignConverter. The images and texts are read with the same meta
                // project and project ids.
                case PHOTO_DISPLAY:
                  final PhotoDisplayProjectRepository photoDisplayProjectRepository = (PhotoDisplayProjectRepository) PhotoDisplayProjectRepository.Companion.getInstance(context);
                  items.add(photoDisplayProjectRepository
                      .loadPhotoDisplayProjectFromMetaProjectId(metaProject.getId())
                      .map(photoDisplayProject -> new PhotoDisplayShoppingCartItem(
                          navigator,
                          metaProjectRepository,
                          metaProject,
                          priceFormatter,
                          photoDisplayProject,
                          PhotoDisplayDesignConverter.toPhotoDisplayDesign(getBasicDesignInt(context, photoDisplayProject.getMetaProjectId(), photoDisplayProject.getId())),
                          getBasicImageEntries(context, photoDisplayProject.getMetaProjectId(), photoDisplayProject.getId()),
                          getBasicTextEntries(context, photoDisplayProject.getMetaProjectId(), photoDisplayProject.getId())))
                      .blockingGet());
                  break;
                case SIGG_BOTTLE:
                  final SiggBottleProjectRepository siggBottleProjectRepository = SiggBottleProjectRepository.getInstance(context);
                  items.add(siggBottleProjectRepository
                      .loadSiggBottleProjectFromMetaProjectId(metaProject.getId())
                      .map(project -> new SiggBottleShoppingCartItem(
                              navigator,
                              metaProjectRepository,
                              metaProject,
                              priceFormatter,
                              project,
                              getSiggBottleImageElements(context, project)))
                      .blockingGet());
                  break;
                // Mug and postcard items are built from the same three lookups: page, image and
                // text entries, each keyed by meta project id and project id.
                case MUG:
                  final MugProjectRepository mugProjectRepository = (MugProjectRepository) MugProjectRepository.Companion.getInstance(context);
                  items.add(mugProjectRepository
                      .loadMugProjectFromMetaProjectId(metaProject.getId())
                      .map(mugProject -> new MugShoppingCartItem(
                              navigator,
                              metaProjectRepository,
                              metaProject,
                              priceFormatter,
                              mugProject,
                              getBasicPageEntries(context, mugProject.getMetaProjectId(), mugProject.getId()),
                              getBasicImageEntries(context, mugProject.getMetaProjectId(), mugProject.getId()),
                              getBasicTextEntries(context, mugProject.getMetaProjectId(), mugProject.getId())))
                      .blockingGet());
                  break;
                case POST_CARD:
                  final PostCardProjectRepository postCardProjectRepository = (PostCardProjectRepository) PostCardProjectRepository.Companion.getInstance(context);
                  items.add(postCardProjectRepository
                      .loadPostCardProjectFromMetaProjectId(metaProject.getId())
                      .map(postCardProject -> new PostcardShoppingCartItem(
                              navigator,
                              metaProjectRepository,
                              metaProject,
                              priceFormatter,
                              postCardProject,
                              getBasicPageEntries(context, postCardProject.getMetaProjectId(), postCardProject.getId()),
                              getBasicImageEntries(context, postCardProject.getMetaProjectId(), postCardProject.getId()),
                              getBasicTextEntries(context, postCardProject.getMetaProjectId(), postCardProject.getId())))
                      .blockingGet());
                  break;
                // Books use the double-page entry tables instead of the basic ones, and receive
                // the shared BookPagesProvider.
                case BOOK:
                  final BookProjectRepository bookProjectRepository = (BookProjectRepository) BookProjectRepository.Companion.getInstance(context);
                  items.add(bookProjectRepository
                      .loadProject(metaProject.getId())
                      .map(bookProject -> new BookShoppingCartItem(
                              navigator,
                              metaProjectRepository,
                              metaProject,
                              priceFormatter,
                              bookPagesProvider,
                              bookProject,
                              getDoublePagePageEntries(context, bookProject.getMetaProjectId(), bookProject.getId()),
                              getDoublePageImageEntries(context, bookProject.getMetaProjectId(), bookProject.getId()),
                              getDoublePageTextEntries(context, bookProject.getMetaProjectId(), bookProject.getId())))
                      .blockingGet());
                  break;
                // A project type with no case here makes the map throw, so one in-cart project of
                // a new type fails the whole list. A new type needs its own case above.
                default:
                  throw new IllegalArgumentException("Unknown project type in shopping cart: " + metaProject.getProjectType().name());
              }
            }
          }
          return items;
        }).subscribeOn(Schedulers.io());
  }

  @Override
  public Single<List<ShoppingCartItem>> getShoppingCartItems(Activity activity) {
    // zip waits for both lists and emits only when both succeed; an error in either makes the
    // result error. For example, 2 repository items and 3 legacy items give 5 items, with the
    // repository items first.
    return Single.zip(
            getRoomBasedShoppingCartItems(activity),
            getLegacyShoppingCartItems(activity).subscribeOn(Schedulers.io()),
            (ShoppingCartItems, legacyShoppingCartItems) -> {
              final List<ShoppingCartItem> items = new ArrayList<>();
              items.addAll(ShoppingCartItems);
              items.addAll(legacyShoppingCartItems);

              return items;
            });
  }

  /**
   * Reads the full list of basic page entries and returns the design of the entry at index. An
   * index at or past the list size makes get throw.
   */
  private int getBasicDesignInt(Context context, Long metaProjectId, Long objectId, int index) {
    return ((BasicPageEntryRepository) BasicPageEntryRepository.Companion.getInstance(context))
        .getBasicPageEntries(metaProjectId, objectId)
        .get(index)
        .getDesign();
  }

  /**
   * The image, page and text helpers below all take the meta project id and the project id, and
   * forward them to the matching repository unchanged.
   */
  private List<BasicImageEntry> getBasicImageEntries(Context context, Long metaProjectId, Long objectId) {
    return ((BasicImageEntryRepository) BasicImageEntryRepository.Companion.getInstance(context)).getBasicImageEntries(metaProjectId, objectId);
  }

  private List<BasicPageEntry> getBasicPageEntries(Context context, Long metaProjectId, Long objectId) {
    return ((BasicPageEntryRepository) BasicPageEntryRepository.Companion.getInstance(context)).getBasicPageEntries(metaProjectId, objectId);
  }

  private List<BasicTextEntry> getBasicTextEntries(Context context, Long metaProjectId, Long objectId) {
    return ((BasicTextEntryRepository) BasicTextEntryRepository.Companion.getInstance(context)).getBasicTextEntries(metaProjectId, objectId);
  }

  /**
   * Sums getShoppingCartItemCount over every item, not the number of items. For example, counts 2,
   * 1 and 3 give 6, and an empty list gives 0.
   */
  private Integer getCountOfShoppingCartItems(List<ShoppingCartItem> items) {
    return Stream.of(items).collect(Collectors.summingInt(ShoppingCartItem::getShoppingCartItemCount));
  }

  /**
   * Unlike the entry helpers, the direct postcard, sigg bottle and sticker helpers look up child
   * rows by the project's id alone.
   */
  private List<DirectPostcardBackPage> getDirectPostcardBackPages(Context context, DirectPostcardProject project) {
    return DirectPostcardBackPageRepository.getInstance(context).getDirectPostcardBackPages(project.getId());
  }

  private List<DoublePageImageEntry> getDoublePageImageEntries(Context context, Long metaProjectId, Long objectId) {
    return ((DoublePageImageEntryRepository) DoublePageImageEntryRepository.Companion.getInstance(context))
        .getDoublePageImageEntries(metaProjectId, objectId);
  }

  private List<DoublePagePageEntry> getDoublePagePageEntries(Context context, Long metaProjectId, Long objectId) {
    return ((DoublePagePageEntryRepository) DoublePagePageEntryRepository.Companion.getInstance(context))
        .getDoublePagePageEntries(metaProjectId, objectId);
  }

  private List<DoublePageTextEntry> getDoublePageTextEntries(Context context, Long metaProjectId, Long objectId) {
    return ((DoublePageTextEntryRepository) DoublePageTextEntryRepository.Companion.getInstance(context))
        .getDoublePageTextEntries(metaProjectId, objectId);
  }

  /**
   * Reads the legacy cart from the most recent order (highest id) for the business unit of the
   * current country. Each of its cart items is wrapped so it can sit in the same list as the
   * repository-based items.
   */
  private Single<List<ShoppingCartItem>> getLegacyShoppingCartItems(final Activity activity) {
    return Single.fromCallable(() -> {
      // The activity's application must be an ObvibexApplication, because both the injector and
      // the DAO session come from it.
      final ObvibexApplication application = (ObvibexApplication) activity.getApplication();
      final Injector injector = application.getInjector();
      final List<ShoppingCartItem> items = new ArrayList<>();
      final BusinessUnit businessUnit = application.getCountryController().getCountry().getBusinessUnit();
      // Sorting by descending id with limit 1 picks the newest order for this business unit;
      // orders of other business units are ignored.
      final Order order = application.getDaoSession().getOrderDao().queryBuilder()
              .where(OrderDao.Properties.BusinessUnitId.eq(businessUnit.getId()))
          .orderDesc(OrderDao.Properties.Id).limit(1).unique();
      // When no order matches, unique yields null and the legacy list stays empty instead of
      // failing.
      if (order != null) {
        // Each wrapper receives the order together with the injector's price formatter, analytics
        // SDK, logger and bitmap utilities. These are fetched from the injector once per cart
        // item.
        items.addAll(Stream.of(order.getCartItems())
                .map(cartItem -> new CartItemWrapper(cartItem, order, injector.getPriceFormatter(), injector.getAppCenterSdk(), injector.getAppLogger(), injector.getBitmapUtils()))
                .collect(Collectors.toList()));
      }
      return items;
    });
  }

  private List<SiggBottleImageElement> getSiggBottleImageElements(Context context, SiggBottleProject project) {
    return SiggBottleImageElementRepository.getInstance(context).getSiggBottleImageElements(project.getId());
  }

  private List<StickerElement> getStickerElements(Context context, StickerProject project) {
    return StickerElementRepository.getInstance(context).getStickerElements(project.getId());
  }

  /**
   * The count covers both the repository-based and the legacy sources, because it maps over the
   * merged list from getShoppingCartItems. Any error from either source also fails the count.
   */
  @Override
  public Single<Integer> getShoppingCartItemCount(Activity activity) {
    return getShoppingCartItems(activity).map(this::getCountOfShoppingCartItems);
  }

}
